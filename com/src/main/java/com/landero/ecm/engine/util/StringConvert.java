/*
 * Transliterates Serbian text between Cyrillic and Latin script and reduces Latin diacritics to
 * ASCII, using parallel tables in which the character at index i of a source string maps to the
 * entry at index i of a replacement array. Cyrillic to Latin and Latin to ASCII share one
 * per-character replacement helper. Latin to Cyrillic uses a reverse map built from the same
 * tables in the static block, and tries two-letter keys before single letters.
 */
package com.landero.ecm.engine.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversions of Serbian texts between the Cyrillic and the Latin (Gaj's) script, and from the Latin script to ASCII.
 */
class StringConvert {

  /**
   * Holds 30 lower-case letters followed by 30 upper-case letters, and each position must line up
   * with the LATIN array.
   */
  private static final String   CYRILLIC = "абвгдђежзијклљмнњопрстћуфхцчџш"
                                         + "АБВГДЂЕЖЗИЈКЛЉМНЊОПРСТЋУФХЦЧЏШ";
  /**
   * Some entries have two letters, so toLatin can make text longer; for example, љ becomes lj.
   */
  private static final String[] LATIN    = { "a", "b", "v", "g", "d", "đ", "e", "ž", "z", "i", "j", "k", "l", "lj",
      "m", "n", "nj", "o", "p", "r", "s", "t", "ć", "u", "f", "h", "c", "č", "dž", "š",
      "A", "B", "V", "G", "D", "Đ", "E", "Ž", "Z", "I", "J", "K", "L", "Lj",
      "M", "N", "Nj", "O", "P", "R", "S", "T", "Ć", "U", "F", "H", "C", "Č", "Dž", "Š" };
  private static final String   DIACRITICS = "čćšžđČĆŠŽĐ";
  /**
   * Each diacritic maps to the entry at the same index, and đ and Đ become the two letters dj and
   * Dj.
   */
  private static final String[] ASCII      = { "c", "c", "s", "z", "dj", "C", "C", "S", "Z", "Dj" };

  /**
   * Filled once in the static block and only read afterwards.
   */
  private static final Map<String, Character> LATIN_TO_CYRILLIC = new HashMap<>();

  static {
    for (int i = 0; i < LATIN.length; i++) {
      LATIN_TO_CYRILLIC.put(LATIN[i], CYRILLIC.charAt(i));
    }
    // All-capital digraphs are added by hand because the tables hold only the Lj, Nj and Dž forms,
    // so an upper-case word with LJ still yields the single letter Љ.
    LATIN_TO_CYRILLIC.put("LJ", 'Љ');
    LATIN_TO_CYRILLIC.put("NJ", 'Њ');
    LATIN_TO_CYRILLIC.put("DŽ", 'Џ');
  }

  private StringConvert() {
  }

  /**
   * Swaps each char found in characters for the replacement at its index and copies any other char
   * unchanged; null input gives null.
   */
  private static String replaceCharacters(String text, String characters, String[] replacements) {
    if (text == null) {
      return null;
    }
    StringBuilder result = new StringBuilder();
    for (char character : text.toCharArray()) {
      int index = characters.indexOf(character);
      result.append(index >= 0 ? replacements[index] : String.valueOf(character));
    }
    return result.toString();
  }

  static String toLatin(String text) {
    return replaceCharacters(text, CYRILLIC, LATIN);
  }

  static String toAscii(String text) {
    return replaceCharacters(text, DIACRITICS, ASCII);
  }

  static String toCyrillic(String text) {
    if (text == null) {
      return null;
    }
    StringBuilder result = new StringBuilder();
    int i = 0;
    while (i < text.length()) {
      // A pair is only formed when a next character exists, so the last character is always looked
      // up alone.
      String digraph = i + 1 < text.length() ? text.substring(i, i + 2) : null;
      // The digraph is tried first so that nj becomes њ rather than н followed by ј.
      if (digraph != null && LATIN_TO_CYRILLIC.containsKey(digraph)) {
        result.append(LATIN_TO_CYRILLIC.get(digraph));
        i += 2;
      } else {
        // A character with no map entry, such as a digit or punctuation, is copied unchanged.
        result.append(LATIN_TO_CYRILLIC.getOrDefault(text.substring(i, i + 1), text.charAt(i)));
        i++;
      }
    }
    return result.toString();
  }
}
