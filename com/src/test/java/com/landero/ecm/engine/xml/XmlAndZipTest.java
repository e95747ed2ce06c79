/*
 * Exercises XmlUtils and ZipUtils with the small JAXB-annotated Note type. Notes are written to
 * XML bytes and read back from a string, a stream and a file. A schema generated from the class
 * validates files. Dates convert to and from XMLGregorianCalendar, and a note zipped into one
 * entry is unzipped again. Files the tests write go to a JUnit temporary folder.
 */
package com.landero.ecm.engine.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.util.ZipUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlAndZipTest {

  /**
   * Root element note. The id is a required attribute, so the generated schema rejects a note
   * without it, and text is a child element.
   */
  @XmlRootElement(name = "note")
  public static class Note {
    @XmlAttribute(required = true)
    public int id;
    @XmlElement
    public String text;
  }

  @TempDir
  Path folder;

  private static Note note(int id, String text) {
    Note note = new Note();
    note.id = id;
    note.text = text;
    return note;
  }

  @Test
  void objectsGoToXmlAndBack() throws Exception {
    // The text holds < and & and a non-ASCII letter, so the round trip checks both escaping and
    // UTF-8 encoding.
    String xml = new String(XmlUtils.createXml(note(7, "a < b & ć")), StandardCharsets.UTF_8);
    assertTrue(xml.contains("<note id=\"7\">"), xml);

    Note fromString = XmlUtils.createFromString(xml, Note.class);
    assertEquals("a < b & ć", fromString.text);
    // Uses the overload that takes the class explicitly, and its bytes feed the stream reader
    // directly.
    Note fromStream = XmlUtils.createFromStream(new ByteArrayInputStream(XmlUtils.createXml(Note.class, note(8, "x"))), Note.class);
    assertEquals(8, fromStream.id);
    Path file = Files.write(folder.resolve("note.xml"), xml.getBytes(StandardCharsets.UTF_8));
    assertEquals(7, XmlUtils.createFromFile(file.toString(), Note.class).id);
    // A null object does not fail; it gives an empty nullobject element.
    assertEquals("<nullobject></nullobject>", new String(XmlUtils.createXml(null), StandardCharsets.UTF_8));
  }

  @Test
  void generatedSchemaValidatesXml() throws Exception {
    String xsd = folder.resolve("note.xsd").toString();
    XmlUtils.createXsd(xsd, Note.class);
    Path valid = Files.write(folder.resolve("valid.xml"), XmlUtils.createXml(note(1, "ok")));
    // Lacks the required id attribute, so validation against the generated schema must fail.
    Path invalid = Files.writeString(folder.resolve("invalid.xml"), "<note><text>no id</text></note>");

    assertTrue(XmlUtils.validateXml(xsd, valid.toString()));
    // Invalid input is reported by throwing XsdValidationException.
    assertThrows(XsdValidationException.class, () -> XmlUtils.validateXml(xsd, invalid.toString()));
    // The three-argument createFromFile also takes the schema path and still returns the note.
    assertEquals(1, XmlUtils.createFromFile(valid.toString(), Note.class, xsd).id);
  }

  @Test
  void convertsDatesToXmlCalendars() throws Exception {
    XMLGregorianCalendar calendar = XmlUtils.toXMLGregorianCalendar("31.12.2023 23:30", "dd.MM.yyyy HH:mm");
    assertEquals(2023, calendar.getYear());
    assertEquals(30, calendar.getMinute());
    assertEquals(new GregorianCalendar(2023, Calendar.DECEMBER, 31, 23, 30).getTime(), XmlUtils.toDate(calendar));

    XMLGregorianCalendar date = XmlUtils.toXMLGregorianCalendarDate(XmlUtils.toDate(calendar));
    assertEquals("2023-12-31", date.toXMLFormat());
    // A date-only calendar leaves the hour undefined, and toXMLFormat therefore prints no time
    // part.
    assertEquals(DatatypeConstants.FIELD_UNDEFINED, date.getHour());
    assertNull(XmlUtils.toXMLGregorianCalendar((java.util.Date) null));
    // All five XML special characters are replaced by their entity names.
    assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&apos;", XmlUtils.createEscapedString("<a href=\"x\">&'"));
  }

  @Test
  void zippedXmlIsReadBack() throws Exception {
    byte[] zip = ZipUtils.zipData("note.xml", XmlUtils.createXml(note(3, "zipped")));

    try (ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip))) {
      // The stream is moved to the first entry before unzipData is called, so unzipData reads that
      // entry's data from the current position.
      ZipEntry entry = entries.getNextEntry();
      assertEquals("note.xml", entry.getName());
      assertEquals("zipped", ZipUtils.unzipData(entries, Note.class).text);
    }
    // Input that is not a zip holding XML gives null instead of an exception.
    assertNull(ZipUtils.unzipData(new ByteArrayInputStream("not xml".getBytes(StandardCharsets.UTF_8)), Note.class));
  }
}
