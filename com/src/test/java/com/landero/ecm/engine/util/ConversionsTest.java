/*
 * Covers the conversion and class helpers: ObjectsConverter turning texts into primitives and
 * wrappers or null, date parsing by pattern, Base64 encoding in EncryptionUtils,
 * ClassDetectionUtils and ClassUtils checks on classes, instances and interfaces, constructor
 * lookup through a parameter's supertypes, and class discovery from a source folder.
 */
package com.landero.ecm.engine.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.datatypes.ObjectsConverter;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class ConversionsTest {

  @Test
  void convertsTextsToPrimitivesAndTheirWrappers() {
    assertEquals(Boolean.TRUE, ObjectsConverter.convert(boolean.class, "TRUE"));
    // Surrounding spaces are trimmed before parsing.
    assertEquals(Boolean.FALSE, ObjectsConverter.convert(Boolean.class, " false "));
    assertEquals(42, ObjectsConverter.convert(int.class, "42"));
    assertEquals(-7L, ObjectsConverter.convert(Long.class, "-7"));
    assertEquals(2.5d, ObjectsConverter.convert(double.class, "2.5"));
    assertEquals(0.5f, ObjectsConverter.convert(Float.class, "0.5"));
    assertEquals('x', ObjectsConverter.convert(char.class, "x"));
    // A value already of the target type is returned unchanged.
    assertEquals(12L, ObjectsConverter.convert(long.class, 12L));
  }

  @Test
  void keepsValuesOfTheTypeAndRefusesWhatCannotBeConverted() {
    Object text = "as it is";
    // The same instance comes back, not a copy.
    assertSame(text, ObjectsConverter.convert(String.class, text));
    // Unparseable text gives null: forty raises a caught NumberFormatException, yes is neither
    // true nor false, and xy is longer than one character.
    assertNull(ObjectsConverter.convert(int.class, "forty"));
    assertNull(ObjectsConverter.convert(boolean.class, "yes"));
    assertNull(ObjectsConverter.convert(char.class, "xy"));
    // A type outside the supported ones gives null even for valid text.
    assertNull(ObjectsConverter.convert(StringBuilder.class, "text"));
    assertNull(ObjectsConverter.convert(int.class, null));
  }

  @Test
  void parsesDatesByPattern() throws ParseException {
    // A valid leap-day text parses to midnight of that day in the default time zone, which matches
    // the calendar built without a time.
    assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 29).getTime(), ObjectsConverter.stringToDate("29.02.2024", "dd.MM.yyyy"));
    // Slashes do not match the dotted pattern, so parsing throws.
    assertThrows(ParseException.class, () -> ObjectsConverter.stringToDate("2024/02/29", "dd.MM.yyyy"));
  }

  @Test
  void encodesAndDecodesBase64() {
    byte[] encoded = EncryptionUtils.encrypt("ćao");
    // Encoding is Base64 over the text's UTF-8 bytes, as the decrypt check below confirms.
    assertEquals("xIdhbw==", new String(encoded, StandardCharsets.US_ASCII));
    assertArrayEquals("ćao".getBytes(StandardCharsets.UTF_8), EncryptionUtils.decrypt(new String(encoded, StandardCharsets.US_ASCII)));
  }

  @Test
  void detectsClassesAndInterfaces() {
    // A primitive class and its wrapper count as the same class, for classes and for instances
    // alike.
    assertTrue(ClassDetectionUtils.isOfClass(int.class, Integer.class));
    assertTrue(ClassDetectionUtils.isOfClass(Boolean.TRUE, boolean.class));
    // long and Integer are different classes.
    assertFalse(ClassDetectionUtils.isOfClass(long.class, Integer.class));
    assertTrue(ClassDetectionUtils.isOfClass(StringBuilder.class, CharSequence.class));
    // null is of no class.
    assertFalse(ClassDetectionUtils.isOfClass(null, Object.class));

    assertTrue(ClassUtils.implementsInterface(StringBuilder.class, CharSequence.class));
    // implementsInterface is false when the second argument is a class, even Object.
    assertFalse(ClassUtils.implementsInterface(StringBuilder.class, Object.class));
    // extendsClass also accepts an instance.
    assertTrue(ClassUtils.extendsClass(Integer.valueOf(1), Number.class));
    assertTrue(ClassUtils.getAllInterfaces(Integer.class).containsAll(java.util.List.of(Comparable.class, java.io.Serializable.class)));
  }

  /**
   * Its two constructors take a superclass and an interface of the argument types used below.
   */
  public static class Holder {
    public Holder(Number number) {
    }

    public Holder(CharSequence text) {
    }
  }

  @Test
  void findsConstructorsBySuperclassOrInterfaceAndClassesBySource() {
    // No constructor takes Integer or String exactly, so the ones taking Number and CharSequence
    // are found.
    assertEquals(Number.class, ClassUtils.findConstructor(Holder.class, Integer.class).getParameterTypes()[0]);
    assertEquals(CharSequence.class, ClassUtils.findConstructor(Holder.class, String.class).getParameterTypes()[0]);
    // Object has no constructor for a String argument, so the result is null.
    assertNull(ClassUtils.findConstructor(Object.class, String.class));
    // Classes are found by scanning the given source folder for the package, and a missing folder
    // gives an empty result rather than an error.
    assertTrue(ClassUtils.getClasses("src/main/java", "com.landero.ecm.engine.datatypes").contains(ObjectsConverter.class));
    assertTrue(ClassUtils.getClasses("no/such/folder", "com.landero").isEmpty());
  }
}
