package com.landero.ecm.engine.util;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * String utilities.
 */
public class StringUtils {
  public static final String EMPTY_STRING = "";

  private StringUtils() {
  }

  /**
   * Indicates whether supplied string is empty.
   * 
   * @param string string to be tested
   * @return <strong>true</strong> if string is <strong>null</strong> or its length is <strong>zero</strong>
   */
  public static boolean isEmpty(CharSequence string) {
    return null == string || string.length() == 0;
  }

  public static boolean isBlank(String str) {
    // Trim strips only characters up to U+0020, so a string of non-breaking spaces is not blank.
    return str == null || str.trim().length() == 0;
  }

  /**
   * Indicates whether supplied string is not empty.
   * 
   * @param string string to be tested
   * @return <strong>true</strong> if string is <strong>not</strong> null and its length is <strong>greater than
   *         zero</strong>
   */
  public static boolean isNotEmpty(String string) {
    return !isEmpty(string);
  }

  public static boolean isNotBlank(String string) {
    return !isBlank(string);
  }

  /**
   * Removes spaces from given string.
   * 
   * @param string string to process
   * @return string without spaces
   */
  public static String removeSpaces(String string) {
    // Only U+0020 is removed, and tabs and other whitespace stay. Null gives an empty string.
    return string == null ? EMPTY_STRING : string.replace(" ", "");
  }

  /**
   * Removes whitespace characters from the string.
   * 
   * @param string string to modify
   * @return string value without whitespaces
   */
  public static String removeWhitespaces(String string) {
    // Without the UNICODE_CHARACTER_CLASS flag, \s matches only the ASCII whitespace characters.
    return string == null ? EMPTY_STRING : string.replaceAll("\\s", "");
  }

  /**
   * Verify that there is a letter within string.
   * 
   * @param string string to be tested
   * @return <strong>true</strong> if string contains a letter <strong>false</strong> otherwise
   */
  public static boolean hasLetters(String string) {
    if (string == null) {
      return false;
    }
    for (int i = 0; i < string.length(); i++) {
      if (Character.isLetter(string.charAt(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Removes the formatting characters from string;
   * 
   * @param string string to modify
   * @return formatted string without the formatting characters
   */
  public static String removeFormattingCharacters(String string) {
    // This is the same set as \s without the plain space, so words stay separated.
    return string == null ? EMPTY_STRING : string.replaceAll("[\\t\\n\\x0B\\f\\r]", "");
  }

  public static String toLatin(String text) {
    return StringConvert.toLatin(text);
  }

  public static String toAscii(String text) {
    return StringConvert.toAscii(text);
  }

  public static String toCyrillic(String string) {
    return StringConvert.toCyrillic(string);
  }

  /**
   * Latin conversion runs first, and toCamelNotation then applies its own ASCII step.
   */
  public static String toPropertyName(String string) {
    return toCamelNotation(toLatin(string));
  }

  /**
   * For example, "hello big world" gives "helloBigWorld". Null gives null, and blank input yields
   * no tokens.
   */
  public static String toCamelNotation(String text) {
    if (text == null) {
      return null;
    }
    text = toAscii(text);
    text = text.trim();
    String[] tokens = text.split(" ");
    StringBuilder result = new StringBuilder();
    boolean isFirstWord = true;
    for (String s : tokens) {
      // Splitting on a single space leaves empty tokens where spaces repeat, and these are
      // skipped.
      if (StringUtils.isEmpty(s)) {
        continue;
      } else {
        result.append(isFirstWord ? lowercaseFirst(s) : uppercaseFirst(s));
        isFirstWord = false;
      }
    }
    return result.toString();
  }

  public static String uppercase(String text) {
    return StringUtils.isEmpty(text) ? "" : text.toUpperCase();
  }

  /**
   * Tokens keep their case, so "Big Data" gives "Big_Data".
   */
  public static String toSnakeNotation(String text) {
    if (text == null) {
      return null;
    }
    text = toAscii(text);
    text = text.trim();
    String[] tokens = text.split(" ");
    StringBuilder result = new StringBuilder();
    boolean isFirstWord = true;
    for (String s : tokens) {
      if (StringUtils.isEmpty(s)) {
        continue;
      } else {
        result.append(isFirstWord ? "" : "_");
        result.append(s);
        isFirstWord = false;
      }
    }
    return result.toString();
  }

  /**
   * For example, "parseXmlText" gives "parse_xml_text". A run of capitals splits per letter, so
   * "parseXMLText" gives "parse_x_m_l_text".
   */
  public static String toSnakeNotationFromCamel(String text) {
    if (text == null) {
      return null;
    }
    text = toAscii(text);
    text = text.trim();
    // split by capitals
    String[] tokens = text.split("(?=\\p{Upper})");
    StringBuilder result = new StringBuilder();
    boolean isFirstWord = true;
    for (String s : tokens) {
      if (StringUtils.isEmpty(s)) {
        continue;
      } else {
        result.append(isFirstWord ? "" : "_");
        result.append(lowercaseFirst(s));
        isFirstWord = false;
      }
    }
    return result.toString();
  }

  /**
   * Null or empty input gives an empty string, never null.
   */
  public static String uppercaseFirst(String text) {
    return StringUtils.isEmpty(text) ? "" : text.substring(0, 1).toUpperCase() + text.substring(1);
  }

  public static String lowercaseFirst(String text) {
    return StringUtils.isEmpty(text) ? "" : text.substring(0, 1).toLowerCase() + text.substring(1);
  }

  public static String lowercase(String text) {
    return StringUtils.isEmpty(text) ? "" : text.toLowerCase();
  }

  /**
   * Replaces occurrences of specific character with new character.
   * 
   * @param text text to do replacement on
   * @param characterOld character that is replaced
   * @param characterNew new character that replaces old one
   * @return modified text
   */
  public static String replaceCharacter(String text, char characterOld, char characterNew) {
    if (characterOld == characterNew) {
      return text;
    }
    String replacedText = text;
    // Replace already swaps every occurrence, so the loop body runs once. A null text throws
    // NullPointerException unless the two characters are equal.
    while (replacedText.indexOf(characterOld) >= 0) {
      replacedText = replacedText.replace(characterOld, characterNew);
    }
    return replacedText;
  }

  /**
   * Joins objects into one string.
   * 
   * @param collection collection of objects to join (using their toString method)
   * @param token token used as divider among objects
   * @return string representing objects joined with token
   */
  public static String join(Collection<Object> collection, String token) {
    // Null elements are dropped rather than printed as "null", and a null token joins with no
    // separator. A null collection throws NullPointerException.
    return collection.stream().filter(Objects::nonNull).map(Object::toString)
        .collect(Collectors.joining(token != null ? token : "", "", ""));
  }

}
