package com.landero.ecm.engine.util;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Class utilities.
 */
public class ClassUtils {

    private static final String JAVA_CLASS_FILE_EXTENSION = ".java";
    private static final String PACKAGE_SEPARATOR         = ".";
    private static final String FOLDER_SEPARATOR          = "/";

    private ClassUtils() {
    }

    /**
     * Loads all classes whose source files are found under the given source folder for the given package and
     * subpackages.
     * 
     * @param src outer SOURCES folder path
     * @param packageName package name
     * @return list of classes for given package
     */
    public static List<Class<?>> getClasses(String src, String packageName) {
        // For example, src "src/main/java" and package "com.a.b" give the path
        // "src/main/java/com/a/b".
        String path = src + FOLDER_SEPARATOR + packageName.replace(PACKAGE_SEPARATOR, FOLDER_SEPARATOR);
        File rootPackage = new File(path);
        return findClasses(rootPackage, packageName);
    }

    private static String javaFileNameToClassName(String packageName, String name) {
        // Strips the five-character ".java" suffix. Package "com.a" and file "Foo.java" give
        // "com.a.Foo".
        return packageName + PACKAGE_SEPARATOR + name.substring(0, (name.length() - JAVA_CLASS_FILE_EXTENSION.length()));
    }

    /**
     * Finds all classes for Java source files of a specific package and its subpackages.
     * 
     * @param directory folder to search in
     * @param packageName package name
     * @return list of classes
     */
    public static List<Class<?>> findClasses(File directory, String packageName) {
        List<Class<?>> classes = new ArrayList<>();
        // A missing folder yields an empty list rather than an error.
        if (!directory.exists()) {
            return classes;
        }
        // listFiles returns null on an I/O error, and that case is treated like an empty folder.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // The package name grows by one segment per subfolder, so the folder layout
                    // must mirror the package names.
                    classes.addAll(findClasses(file, packageName + PACKAGE_SEPARATOR + file.getName()));
                } else if (file.getName().endsWith(JAVA_CLASS_FILE_EXTENSION)) {
                    try {
                        // Only source file names are used, so nested classes are never found, and
                        // the compiled class must also be loadable. Class.forName initializes the
                        // class. Errors other than ClassNotFoundException, such as a failing
                        // static initializer, propagate.
                        classes.add(Class.forName(javaFileNameToClassName(packageName, file.getName())));
                    } catch (ClassNotFoundException e) {
                        // Simply do not add class to list
                    }
                }
            }
        }
        return classes;
    }

    /**
     * Returns true if class implements given interface. False otherwise.
     * 
     * @param clazz class to be evaluated for implementation (class implements interface)
     * @param interfaceClass class representing interface which is being evaluated
     * @return true if class implements given interface, selse false
     */
    public static boolean implementsInterface(Class<?> clazz, Class<?> interfaceClass) {
        // A null on either side yields false, never an exception.
        if (clazz == null || interfaceClass == null) {
            return false;
        }
        // A non-interface target always yields false, even when clazz extends it. Use extendsClass
        // for class targets.
        if (!interfaceClass.isInterface()) {
            return false;
        }
        // Also true when clazz is the interface itself or an interface that extends it.
        return interfaceClass.isAssignableFrom(clazz);
    }

    /**
     * Returns true if class implements given interface. False otherwise.
     * 
     * @param object class to be evaluated for implementation (object class extends class)
     * @param interfaceClass class representing interface which is being evaluated
     * @return true if class implements given interface, selse false
     */
    public static boolean implementsInterface(Object object, Class<?> interfaceClass) {
        if (object == null) {
            return false;
        }
        return implementsInterface(object.getClass(), interfaceClass);
    }

    /**
     * Returns true if one class extends second one. False otherwise.
     * 
     * @param childClass class to be evaluated for extension (class extends class)
     * @param parentClass class which is extended
     * @return true if one class extends second one, selse false
     */
    public static boolean extendsClass(Class<?> childClass, Class<?> parentClass) {
        if (childClass == null || parentClass == null) {
            return false;
        }
        // Also true for the same class and for interfaces, since any assignable type counts.
        return parentClass.isAssignableFrom(childClass);
    }

    /**
     * Returns true if one class extends second one. False otherwise.
     * 
     * @param object to be evaluated for extension (object class extends class)
     * @param parentClass class which is extended
     * @return true if one class extends second one, selse false
     */
    public static boolean extendsClass(Object object, Class<?> parentClass) {
        // object must not be null. Unlike implementsInterface(Object, Class), a null here throws
        // NullPointerException.
        return extendsClass(object.getClass(), parentClass);
    }

    /*
     * Searching method for nearest super-class of parameter class (e.g. if declared constructor with parameter Integer,
     * it returns constructor with parameter Number)
     */
    private static <T> Constructor<T> findConstructorByClass(Class<T> constructorClass, Class<?> parameterClass) {
        try {
            // Also finds non-public constructors, but only those with exactly one parameter.
            return constructorClass.getDeclaredConstructor(parameterClass);
        } catch (Exception e) {
            // Walks up the superclass chain, for example Integer, then Number, then Object.
            // Returns null once Object has been tried. For an interface parameter only the exact
            // type is tried.
            return parameterClass.getSuperclass() != null ?
                findConstructorByClass(constructorClass, parameterClass.getSuperclass()) : null;
        }
    }

    /*
     * We process all constructors and return first one whose first parameter is an interface implemented by the
     * parameter class
     */
    private static <T> Constructor<T> findConstructorByInterface(Class<T> constructorClass, Class<?> parameterClass) {
        @SuppressWarnings("unchecked")
        Constructor<T> constructors[] = (Constructor<T>[]) constructorClass.getDeclaredConstructors();
        for (Constructor<T> constructor : constructors) {
            if (constructor.getParameterCount() == 0) {
                continue;
            }
            // Only the first parameter is compared, so a constructor with further parameters can
            // be returned. getDeclaredConstructors has no fixed order, so when several
            // constructors match, which one is picked is not defined.
            Class<?> interfaceClass = constructor.getParameterTypes()[0];
            if (ClassUtils.implementsInterface(parameterClass, interfaceClass)) {
                return constructor;
            }
        }
        return null;
    }

    /**
     * Tries to find matching constructor on class constructor class which has on given parameter class.
     * 
     * @param constructorClass constructor class to which we are trying to match parameter class
     * @param parameterClass parameter class which is used for finding match in constructor class
     * @return constructor which matches on parameter class, or null if no one matches
     */
    public static <T> Constructor<T> findConstructor(Class<T> constructorClass, Class<?> parameterClass) {
        // A match by superclass is preferred over a match by interface.
        Constructor<T> constructor = findConstructorByClass(constructorClass, parameterClass);
        if (constructor != null) {
            return constructor;
        } else {
            return findConstructorByInterface(constructorClass, parameterClass);
        }
    }

    private static void addInterfaces(Collection<Class<?>> interfaces, Class<?> clazz) {
        // An interface passed in is collected itself, not just its super-interfaces.
        if (clazz.isInterface()) {
            interfaces.add(clazz);
        }
        if (clazz.getInterfaces() != null) {
            // Super-interfaces and superclasses are followed recursively. The set passed in drops
            // interfaces reached by more than one path.
            Stream.of(clazz.getInterfaces()).forEach(item -> addInterfaces(interfaces, item));
        }
        if (clazz.getSuperclass() != null) {
            addInterfaces(interfaces, clazz.getSuperclass());
        }
    }

    /**
     * Returns collection of interfaces for given class.
     * 
     * @param clazz class to examine for interfaces
     * @return collection of interfaces for given class
     */
    public static Collection<Class<?>> getAllInterfaces(Class<?> clazz) {
        Set<Class<?>> interfaces = new HashSet<>();
        addInterfaces(interfaces, clazz);
        return interfaces;
    }
}
