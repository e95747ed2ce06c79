/*
 * Answers whether a class or an object is of a given type. It treats each of six primitive types
 * and its wrapper as one type, and uses plain assignability for every other type. Each type test
 * has a Class form and an Object form. The Object form uses getClass, which never returns a
 * primitive class, so it can match only wrappers.
 */
package com.landero.ecm.engine.util;

import java.util.Objects;

/*
 * Primitive types and their wrapper classes are not related by assignability, so they are matched explicitly here:
 * a primitive type and its wrapper are treated as the same class.
 */
public class ClassDetectionUtils {

  /**
   * Constructor.
   */
  private ClassDetectionUtils() {

  }

  public static boolean isBoolean(Class<?> clazz) {
    return (clazz == null) ? false : clazz.equals(Boolean.class) || clazz.equals(boolean.class);
  }

  /**
   * A null object gives false instead of an exception; for example isBoolean(Boolean.TRUE) is true
   * and isBoolean((Object) null) is false.
   */
  public static boolean isBoolean(Object object) {
    return (object == null) ? false : isBoolean(object.getClass());
  }

  public static boolean isDouble(Class<?> clazz) {
    return (clazz == null) ? false : clazz.equals(Double.class) || clazz.equals(double.class);
  }

  public static boolean isDouble(Object object) {
    return (object == null) ? false : isDouble(object.getClass());
  }

  public static boolean isFloat(Class<?> clazz) {
    return (clazz == null) ? false : clazz.equals(Float.class) || clazz.equals(float.class);
  }

  public static boolean isFloat(Object object) {
    return (object == null) ? false : isFloat(object.getClass());
  }

  public static boolean isInteger(Class<?> clazz) {
    return (clazz == null) ? false : clazz.equals(Integer.class) || clazz.equals(int.class);
  }

  public static boolean isInteger(Object object) {
    return (object == null) ? false : isInteger(object.getClass());
  }

  public static boolean isLong(Class<?> clazz) {
    return (clazz == null) ? false : clazz.equals(Long.class) || clazz.equals(long.class);
  }

  public static boolean isLong(Object object) {
    return (object == null) ? false : isLong(object.getClass());
  }

  public static boolean isCharacter(Class<?> clazz) {
    return (clazz == null) ? false : clazz.equals(Character.class) || clazz.equals(char.class);
  }

  public static boolean isCharacter(Object object) {
    return (object == null) ? false : isCharacter(object.getClass());
  }

  /**
   * The parent's kind is tested first and alone decides the result, so there is no numeric
   * widening: isOfClass(int.class, Integer.class) is true, but isOfClass(Integer.class,
   * Long.class) is false.
   */
  public static boolean isOfClass(Class<?> childClass, Class<?> parentClass) {
    if (Objects.isNull(childClass) || Objects.isNull(parentClass)) {
      return false;
    }
    if (isBoolean(parentClass)) {
      return isBoolean(childClass);
    }
    if (isDouble(parentClass)) {
      return isDouble(childClass);
    }
    if (isFloat(parentClass)) {
      return isFloat(childClass);
    }
    if (isInteger(parentClass)) {
      return isInteger(childClass);
    }
    if (isLong(parentClass)) {
      return isLong(childClass);
    }
    if (isCharacter(parentClass)) {
      return isCharacter(childClass);
    }
    // Reached only when the parent is not one of the six pairs. For example
    // isOfClass(Integer.class, Number.class) is true through assignability, while
    // isOfClass(int.class, Number.class) is false because a primitive class is assignable to no
    // other class.
    return ClassUtils.extendsClass(childClass, parentClass);
  }

  /**
   * Uses the runtime class, so isOfClass(5, int.class) is true: the boxed Integer matches the int
   * pair.
   */
  public static boolean isOfClass(Object object, Class<?> parentClass) {
    if (Objects.isNull(object) || Objects.isNull(parentClass)) {
      return false;
    }
    return isOfClass(object.getClass(), parentClass);
  }

}
