package com.landero.ecm.engine.datatypes;

import com.landero.ecm.engine.util.ClassDetectionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts values (usually texts read from configuration) to the types of the fields they are set to.
 */
public class ObjectsConverter {

  private ObjectsConverter() {
  }

  /**
   * Converts a value to the given type: a primitive type or its wrapper (boolean, int, long, double, float, char). A
   * value that already is of the type is returned as it is.
   *
   * @param type  type to convert to
   * @param value value to convert
   * @return converted value, or <code>null</code> if the value can't be converted to the type
   */
  public static Object convert(Class<?> type, Object value) {
    if (type == null || value == null) {
      return null;
    }
    // A value already of the target type is returned unchanged, with no conversion through text.
    if (ClassDetectionUtils.isOfClass(value, type)) {
      return value;
    }
    // The text is trimmed first, so " 42 " converts to 42.
    String text = value.toString().trim();
    try {
      if (ClassDetectionUtils.isBoolean(type)) {
        // Only "true" or "false", in any case, are accepted. Boolean.valueOf alone would turn
        // "yes" into false.
        return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text) ? Boolean.valueOf(text) : null;
      }
      if (ClassDetectionUtils.isInteger(type)) {
        return Integer.valueOf(text);
      }
      if (ClassDetectionUtils.isLong(type)) {
        return Long.valueOf(text);
      }
      if (ClassDetectionUtils.isDouble(type)) {
        return Double.valueOf(text);
      }
      if (ClassDetectionUtils.isFloat(type)) {
        return Float.valueOf(text);
      }
      if (ClassDetectionUtils.isCharacter(type)) {
        // Exactly one character is required; "ab" or "" give null.
        return text.length() == 1 ? Character.valueOf(text.charAt(0)) : null;
      }
    } catch (NumberFormatException e) {
      // Malformed or out-of-range numbers, such as "3000000000" for an int, give null instead of
      // an exception.
      return null;
    }
    // Types other than those listed always give null.
    return null;
  }

  /**
   * Parses a date.
   *
   * @param text    date text
   * @param pattern pattern as described by {@link SimpleDateFormat}
   * @return parsed date
   * @throws ParseException if the text does not match the pattern
   */
  public static Date stringToDate(String text, String pattern) throws ParseException {
    // SimpleDateFormat is not thread-safe, so a new one is created per call.
    return new SimpleDateFormat(pattern).parse(text);
  }
}
