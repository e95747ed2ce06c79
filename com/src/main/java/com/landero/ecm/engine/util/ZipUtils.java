/*
 * Packs a byte array into an in-memory zip archive with one named entry, and reads a JAXB-bound
 * object from an XML stream. Read failures are logged through the shared engine logger and
 * reported as null instead of being thrown.
 */
package com.landero.ecm.engine.util;

import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.services.EcmServiceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

/**
 * Zip utilities.
 */
public class ZipUtils {

  /**
   * Obtained from the service manager when the class initializes.
   */
  private static final EcmLogger logger = EcmServiceManager.getLogger(ZipUtils.class);

  private ZipUtils() {

  }

  public static byte[] zipData(String filename, byte[] bytes) throws IOException {
    // Both streams are closed in reverse order when the try block exits, including when write
    // throws.
    try (ByteArrayOutputStream bos = new ByteArrayOutputStream(); ZipOutputStream zos = new ZipOutputStream(bos)) {
      ZipEntry ze = new ZipEntry(filename);
      zos.putNextEntry(ze);

      zos.write(bytes);
      zos.finish();
      zos.closeEntry();

      // The archive bytes are taken after finish has written the rest of the archive and before
      // the streams close.
      return bos.toByteArray();
    }
  }

  /**
   * Builds a new JAXB context for clazz on every call, then unmarshals from a streaming reader.
   * Any failure, such as malformed XML or an unbound class, is logged and gives null, so callers
   * must check for null.
   */
  public static <T> T unzipData(InputStream is, Class<T> clazz) {
    try {
      JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
      Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
      // parse without DTDs and external entities
      XMLInputFactory inputFactory = XMLInputFactory.newFactory();
      inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
      inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
      XMLStreamReader reader = inputFactory.createXMLStreamReader(is);
      return (T) jaxbUnmarshaller.unmarshal(reader);
    } catch (Exception e) {
      logger.error(e);
      return null;
    }
  }

}
