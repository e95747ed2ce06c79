/*
 * Finds classes by annotation or by supertype using a single classpath scan, and collects every
 * declared field along a class's superclass chain.
 */
package com.landero.ecm.engine.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.reflections.Reflections;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;

/**
 * Reflection utilities.
 */
public class ReflectionUtils {

  /**
   * Built when the class initializes by scanning the whole Java class path, so the first use of
   * this class bears the cost of the scan.
   */
  private static Reflections reflections = new Reflections(ConfigurationBuilder.build(ClasspathHelper.forJavaClassPath()));

  private ReflectionUtils() {

  }

  public static <T extends Annotation> List<Class<?>> findClassesByAnnotation(Class<T> annotationClass) {
    Set<Class<?>> classes = reflections.getTypesAnnotatedWith(annotationClass);
    // Copied from a set, so the order of the list is unspecified.
    return new ArrayList<Class<?>>(classes);
  }

  public static <T> List<Class<? extends T>> findClassesByType(Class<T> parentClass) {
    Set<Class<? extends T>> classes = reflections.getSubTypesOf(parentClass);
    return new ArrayList<Class<? extends T>>(classes);
  }

  /**
   * The class's own fields come first, then those of each superclass up to Object, private and
   * static ones included. A field hidden by a subclass appears once for each class that declares
   * it. Fields of interfaces are not collected.
   */
  public static List<Field> getAllDeclaredFields(Class<?> clazz) {
    List<Field> fields = Arrays.stream(clazz.getDeclaredFields()).collect(Collectors.toList());

    Class<?> currentClass = clazz;
    while (currentClass.getSuperclass() != null) {
      currentClass = currentClass.getSuperclass();
      fields.addAll(Arrays.asList(currentClass.getDeclaredFields()));
    }
    return fields;
  }
}
