package com.landero.ecm.engine.core.util.reflections;

import com.landero.ecm.engine.util.StringUtils;
import com.landero.ecm.engine.util.ClassDetectionUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import org.reflections.Reflections;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;

/**
 * Wrapper class for reflections API.
 */
public class ReflectionUtils {

	/**
	 * Built once, when the class is initialized, so classes that join the class path later are
	 * never found.
	 */
	private static Reflections reflections = init();

	private ReflectionUtils() {
	}

	private static Reflections init() {
		// Scans only the URLs named by the java.class.path system property; classes from other
		// sources are not seen.
		ConfigurationBuilder configuration = ConfigurationBuilder.build(ClasspathHelper.forJavaClassPath());
		return new Reflections(configuration);
	}

	/**
	 * Find all classes annotated with the specified annotation class.
	 *
	 * @param annotationClass
	 * @return
	 */
	public static <T extends Annotation> Collection<Class<?>> findClassesByAnnotation(Class<T> annotationClass) {
		// Answers from the scan made at class initialization; nothing is scanned per call.
		return reflections.getTypesAnnotatedWith(annotationClass);
	}

	/**
	 * Find all classes of specified type
	 *
	 * @param parentClass
	 * @return
	 */
	public static <T> Collection<Class<? extends T>> findClassesByType(Class<T> parentClass) {
		return reflections.getSubTypesOf(parentClass);
	}

	/**
	 * Searching all classes in hierarchy, adding declared fields and return the full list.
	 *
	 * @param clazz class to search
	 * @return
	 */
	public static Collection<Field> getAllDeclaredFields(Class<?> clazz) {
		Collection<Field> fields = new ArrayList<>();
		// Walks from clazz up to Object, subclass fields first. A null clazz gives an empty list,
		// and a field name declared in several classes appears once per declaring class.
		for(Class<?> currentClass = clazz; currentClass != null; currentClass = currentClass.getSuperclass()) {
			fields.addAll(Arrays.asList(currentClass.getDeclaredFields()));
		}
		return fields;
	}

	/**
	 * Returns field with specified name. The method will search for the field in the declared fields of the specified
	 * class and all its super classes declared fields. Can throw NoSuchFieldException.
	 *
	 * @param clazz
	 * @param attributeName
	 * @return
	 * @throws NoSuchFieldException
	 * @throws SecurityException
	 */
	public static Field findField(Class<?> clazz, String attributeName) throws NoSuchFieldException, SecurityException {
		Objects.requireNonNull(clazz);
		Objects.requireNonNull(attributeName);
		// The first match from the subclass upward wins, so a field hiding a superclass field of
		// the same name is the one returned.
		for(Class<?> currentClass = clazz; currentClass != null; currentClass = currentClass.getSuperclass()) {
			try {
				return currentClass.getDeclaredField(attributeName);
			} catch (Exception e) {
			}
		}
		// Reached only when no class in the hierarchy declares the name; the exception carries no
		// message.
		throw new NoSuchFieldException();
	}

	/**
	 * Method for finding the setter for the given field.
	 *
	 * @param clazz
	 * @param attributeName
	 * @param attributeClass
	 *            Must be the same as field class
	 * @return
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	public static Method findSetter(Class<?> clazz, String attributeName, Class<?> attributeClass)
			throws NoSuchMethodException, SecurityException {
		Objects.requireNonNull(clazz);
		Objects.requireNonNull(attributeName);
		Objects.requireNonNull(attributeClass);
		// Builds the bean name, e.g. "name" gives "setName". getMethod finds only public methods,
		// inherited ones included, whose parameter type equals attributeClass exactly.
		return clazz.getMethod(new StringBuilder("set").append(StringUtils.uppercaseFirst(attributeName)).toString(),
				attributeClass);
	}

	/**
	 * Method for finding the setter for the proper field using only the name of the field as parameter.
	 *
	 * @param clazz
	 * @param attributeName
	 * @return
	 * @throws NoSuchMethodException
	 * @throws NoSuchFieldException
	 * @throws SecurityException
	 */
	public static Method findSetter(Class<?> clazz, String attributeName) throws NoSuchFieldException, NoSuchMethodException, SecurityException {
		Objects.requireNonNull(clazz);
		Objects.requireNonNull(attributeName);
		// The field's declared type picks the setter overload; a field declared only in a
		// superclass is still found.
		Field field = findField(clazz, attributeName);
		return findSetter(clazz, attributeName, field.getType());
	}

	/**
	 * Method for finding the getter for the given field.
	 *
	 * @param clazz
	 * @param attributeName
	 * @param attributeClass
	 *            Must be the same as field class
	 * @return
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	public static Method findGetter(Class<?> clazz, String attributeName, Class<?> attributeClass)
			throws NoSuchMethodException, SecurityException {
		Objects.requireNonNull(clazz);
		Objects.requireNonNull(attributeName);
		Objects.requireNonNull(attributeClass);
		// The "is" form is tried first for the classes isBoolean accepts; if no public one exists,
		// "get" is the fallback.
		if (ClassDetectionUtils.isBoolean(attributeClass)) {
			try {
				return clazz.getMethod("is" + StringUtils.uppercaseFirst(attributeName));
			} catch (Exception e) {
			}
		}
		// Only a public no-argument getter matches; a missing one surfaces as
		// NoSuchMethodException.
		return clazz.getMethod("get" + StringUtils.uppercaseFirst(attributeName));
	}

	/**
	 * Method for finding the getter for the proper field using only the name of the field as parameter.
	 *
	 * @param clazz
	 * @param attributeName
	 * @return
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws NoSuchFieldException
	 */
	public static Method findGetter(Class<?> clazz, String attributeName) throws NoSuchMethodException, SecurityException, NoSuchFieldException {
		Objects.requireNonNull(clazz);
		Objects.requireNonNull(attributeName);
		// The field's type decides whether the "is" form is tried.
		Field field = findField(clazz, attributeName);
		return findGetter(clazz, attributeName, field.getType());
	}

}
