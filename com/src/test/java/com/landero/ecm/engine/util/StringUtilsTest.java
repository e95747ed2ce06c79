/*
 * Checks the StringUtils helpers by example: converting between Serbian Cyrillic and Latin and
 * down to ASCII, building camel, snake and property names from free text, and the blank, empty and
 * cleanup tests. Each case calls one static method and compares its output with a fixed expected
 * string.
 */
package com.landero.ecm.engine.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

  @Test
  void convertsBetweenCyrillicLatinAndAscii() {
    assertEquals("Ljubljana, Njegoš, Džavid, đak, ćup, čaša, žaba", StringUtils.toLatin("Љубљана, Његош, Џавид, ђак, ћуп, чаша, жаба"));
    assertEquals("Љубљана, Његош, Џавид, ђак, ћуп, чаша, жаба", StringUtils.toCyrillic("Ljubljana, Njegoš, Džavid, đak, ćup, čaša, žaba"));
    // The upper-case digraphs LJ and NJ become the single Cyrillic letters Љ and Њ, so LJUBAV
    // gives ЉУБАВ.
    assertEquals("ЉУБАВ И ЊЕГА", StringUtils.toCyrillic("LJUBAV I NJEGA"));
    assertEquals("Njegos, Djordje, cacak", StringUtils.toAscii("Njegoš, Đorđe, čačak"));
    // Digits and spaces pass through unchanged, and Latin C maps to Ц.
    assertEquals("АБЦ 123", StringUtils.toCyrillic("ABC 123"));
    assertNull(StringUtils.toLatin(null));
  }

  @Test
  void buildsNotations() {
    // Leading, trailing and repeated spaces are dropped and the script is reduced to ASCII before
    // the words are joined in camel case.
    assertEquals("brojRacunaKupca", StringUtils.toPropertyName("  Број рачуна   купца "));
    assertEquals("zutaKuca", StringUtils.toCamelNotation("Žuta kuća"));
    assertEquals("zuta_kuca", StringUtils.toSnakeNotation(" žuta  kuća "));
    assertEquals("broj_racuna_kupca", StringUtils.toSnakeNotationFromCamel("brojRačunaKupca"));
    assertNull(StringUtils.toCamelNotation(null));
  }

  @Test
  void testsAndCleansTexts() {
    assertTrue(StringUtils.isBlank(" \t"));
    assertFalse(StringUtils.isEmpty(" "));
    assertTrue(StringUtils.isEmpty(null));
    assertEquals("abc", StringUtils.removeWhitespaces(" a\tb\nc "));
    assertEquals("a b", StringUtils.removeFormattingCharacters("a\t \r\nb"));
    assertFalse(StringUtils.hasLetters("12-3"));
    assertEquals("a/b/c", StringUtils.replaceCharacter("a.b.c", '.', '/'));
  }
}
