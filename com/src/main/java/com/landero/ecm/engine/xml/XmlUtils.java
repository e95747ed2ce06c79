package com.landero.ecm.engine.xml;

import com.landero.ecm.engine.datatypes.ObjectsConverter;
import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.services.EcmServiceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Result;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The Class XmlUtils. Provides some simple tools to support simple creation/extraction of xml objects described as
 * jaxb beans.
 */
public class XmlUtils {
  private static EcmLogger logger = EcmServiceManager.getLogger(XmlUtils.class);

  private XmlUtils() {
  }

  /**
   * Converts a {@code java.util.Date} instance to instance of {@code javax.xml.datatype.XMLGregorianCalendar}. The
   * XMLGregorianCalendar object will provide a date and time.
   *
   * @param date the date
   * @return the xml gregorian calendar
   */
  public static XMLGregorianCalendar toXMLGregorianCalendar(Date date) {
    // A null argument is logged and answered with null instead of an exception.
    if (date == null) {
      logger.error("toXMLGregorianCalendar(Date). Null parameter.");
      return null;
    }
    try {
      // The calendar uses the JVM default time zone, so the result carries that zone's offset.
      GregorianCalendar gcDate = new GregorianCalendar();
      gcDate.setTime(date);
      return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcDate);
    } catch (DatatypeConfigurationException e) {
      logger.error(e);
      return null;
    }
  }

  /**
   * Converts a string to instance of {@code javax.xml.datatype.XMLGregorianCalendar}. The XMLGregorianCalendar object
   * will provide a date and time.
   *
   * @param dateString the date string to parse
   * @param dateFormat the date format describing dateString parameter
   *
   * @see DateFormat
   *
   * @return xml gregorian calendar
   * @throws ParseException the parse exception
   */
  public static XMLGregorianCalendar toXMLGregorianCalendar(String dateString, String dateFormat) throws ParseException {
    Date date = ObjectsConverter.stringToDate(dateString, dateFormat);
    return toXMLGregorianCalendar(date);
  }

  /**
   * Converts a {@code java.util.Date} instance to instance of {@code javax.xml.datatype.XMLGregorianCalendar}. The
   * XMLGregorianCalendar object will provide only date information - time information will not be set.
   *
   * @param date the date
   * @return the xml gregorian calendar
   */
  public static XMLGregorianCalendar toXMLGregorianCalendarDate(Date date) {
    if (date == null) {
      logger.error("toXMLGregorianCalendarDate(Date). Null parameter.");
      return null;
    }
    try {
      // The day is taken in the JVM default time zone, so near midnight it can differ from the day
      // in UTC.
      GregorianCalendar gcDate = new GregorianCalendar();
      gcDate.setTime(date);
      XMLGregorianCalendar xmlDate = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcDate);
      // Clearing hour, minute, second, millisecond and the zone leaves only year, month and day,
      // so the value serializes as an xsd:date.
      xmlDate.setTime(DatatypeConstants.FIELD_UNDEFINED, DatatypeConstants.FIELD_UNDEFINED, DatatypeConstants.FIELD_UNDEFINED, DatatypeConstants.FIELD_UNDEFINED);
      xmlDate.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
      return xmlDate;
    } catch (DatatypeConfigurationException e) {
      logger.error(e);
      return null;
    }
  }

  /**
   * Converts an {@code javax.xml.datatype.XMLGregorianCalendar} instance to instance of {@code java.util.Date}.
   *
   * @param date the {@code javax.xml.datatype.XMLGregorianCalendar} instance to convert
   * @return {@code java.util.Date} instance
   */
  public static Date toDate(XMLGregorianCalendar date) {
    // date must not be null, or NullPointerException is thrown. When the zone is undefined, the
    // conversion uses the default time zone.
    return date.toGregorianCalendar().getTime();
  }

  /**
   * Creates a jaxb unmarshaller.
   *
   * @param clazz the class that will be created by unmarshaller
   * @return the unmarshaller
   * @throws JAXBException the jAXB exception
   */
  private static Unmarshaller createUnmarshaller(Class<?> clazz) throws JAXBException {
    JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
    return jaxbContext.createUnmarshaller();
  }

  /**
   * Creates a jaxb marshaller.
   *
   * @param clazz the class of objects to marshall
   * @return the marshaller
   * @throws JAXBException the jAXB exception
   */
  private static Marshaller createMarshaller(Class<?> clazz) throws JAXBException {
    JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
    return jaxbContext.createMarshaller();
  }

  /**
   * Creates a namespace aware xml reader which does not resolve external entities or load external DTDs.
   *
   * @return the xml reader
   * @throws JAXBException if the parser cannot be configured
   * @throws SAXException  the sAX exception
   */
  private static XMLReader createSecureReader() throws JAXBException, SAXException {
    try {
      SAXParserFactory parserFactory = SAXParserFactory.newInstance();
      // Namespace awareness is required for JAXB to bind elements that are in a namespace.
      parserFactory.setNamespaceAware(true);
      // External general and parameter entities are not resolved and external DTDs are not
      // fetched, so parsing reads only the given input.
      parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // This feature name is recognized by Xerces-based parsers. A parser that does not know one
      // of these features throws a SAXException here.
      parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return parserFactory.newSAXParser().getXMLReader();
    } catch (ParserConfigurationException e) {
      // Wrapped so that callers only ever see JAXBException and SAXException.
      throw new JAXBException(e);
    }
  }

  /**
   * Function used in handling of validation events.
   *
   * @param event the event
   * @return true, if successful
   */
  private static boolean handleValidationEvent(ValidationEvent event) {
    StringBuilder text = new StringBuilder();
    text.append("Validation error :");
    text.append("\n\tSEVERITY:  " + event.getSeverity());
    text.append("\n\tMESSAGE:  " + event.getMessage());
    text.append("\n\tLINKED EXCEPTION:  " + event.getLinkedException());
    text.append("\n\tLOCATOR");
    // getLocator() is dereferenced without a check, so every event is expected to carry a locator.
    text.append("\n\t\tLINE NUMBER:  " + event.getLocator().getLineNumber());
    text.append("\n\t\tCOLUMN NUMBER:  " + event.getLocator().getColumnNumber());
    text.append("\n\t\tOFFSET:  " + event.getLocator().getOffset());
    text.append("\n\t\tOBJECT:  " + event.getLocator().getObject());
    text.append("\n\t\tNODE:  " + event.getLocator().getNode());
    text.append("\n\t\tURL:  " + event.getLocator().getURL());
    logger.error(text.toString());
    // Returning true lets unmarshalling continue after each event. Schema violations are therefore
    // only logged, and an object is still returned.
    return true;
  }

  /**
   * Loads, unmarshalls a xml request from the stream. If xsd parameter is provided, additionally validates the data
   * against an xsd schema and logs any validation errors.
   *
   * @param <T>          the generic type
   * @param xmlStream    the xml stream
   * @param clazz        the class
   * @param xsdPath      the xsd path
   * @return the t
   * @throws JAXBException the jAXB exception
   * @throws SAXException  the sAX exception
   */
  public static <T> T loadObject(InputStream xmlStream, Class<T> clazz, String xsdPath) throws JAXBException,
          SAXException {
    Unmarshaller jaxbUnmarshaller = createUnmarshaller(clazz);
    // A null xsdPath skips validation. The event handler is installed only together with the
    // schema.
    if (xsdPath != null) {
      SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
      // The schema file is read again on every call.
      Schema schema = sf.newSchema(new File(xsdPath));
      jaxbUnmarshaller.setSchema(schema);
      jaxbUnmarshaller.setEventHandler(XmlUtils::handleValidationEvent);
      logger.info("Validating xml object " + clazz.getName() + " against an xsd schema <" + xsdPath + ">.");
    }
    // Parsing through this SAXSource makes the entity and DTD settings of createSecureReader
    // govern the parse. The caller owns xmlStream, and it is not closed here. The cast is
    // unchecked.
    return (T) jaxbUnmarshaller.unmarshal(new SAXSource(createSecureReader(), new InputSource(xmlStream)));
  }

  /**
   * Loads and unmarshalls xml data from the xml file on path {@code xmlPath}. If {@code xsdPath} parameter is provided,
   * the data will be validated with provided xsd.
   *
   * @param <T>          the generic type
   * @param xmlPath      path to the file with xml data
   * @param clazz        the class
   * @param xsdPath      the xsd path
   * @return the t
   * @throws JAXBException the jAXB exception
   * @throws SAXException  the sAX exception
   * @throws IOException   Signals that an I/O exception has occurred.
   */
  public static <T> T createFromFile(String xmlPath, Class<T> clazz, String xsdPath) throws JAXBException,
          SAXException, IOException {
    // The file stream is closed when loading ends, including on failure.
    try (
            FileInputStream xmlStream = new FileInputStream(xmlPath);) {
      logger.info("Reading object " + clazz.getName() + " from a file <" + xmlPath + ">.");
      return loadObject(xmlStream, clazz, xsdPath);
    }
  }

  /**
   * Loads and unmarshalls xml data from the xml file on path {@code xmlPath}.
   *
   * @param <T>          the generic type
   * @param xmlPath      path to the file with xml data
   * @param clazz        the class of object to unmarshal
   * @return the t
   * @throws JAXBException the jAXB exception
   * @throws SAXException  the sAX exception
   * @throws IOException   Signals that an I/O exception has occurred.
   */
  public static <T> T createFromFile(String xmlPath, Class<T> clazz) throws JAXBException, SAXException, IOException {
    return createFromFile(xmlPath, clazz, null);
  }

  /**
   * Creates an instance of {@code clazz} from the input stream. This will be the basic deserialization method.
   *
   * @param <T>       the generic type. Generic type of the eventual return value of this method.
   * @param xmlStream imput stream with the xml data
   * @param clazz     the class of the eventual result
   * @return the t
   * @throws JAXBException the jAXB exception
   * @throws SAXException  the sAX exception
   */
  public static <T> T createFromStream(InputStream xmlStream, Class<T> clazz) throws JAXBException, SAXException {
    return loadObject(xmlStream, clazz, null);
  }

  /**
   * Creates an instance of {@code clazz} from the string. The string encoding should be UTF-8.
   *
   * @param <T>       the generic type
   * @param xmlString the xml string
   * @param clazz     the class
   * @return the t
   * @throws JAXBException the jAXB exception
   * @throws SAXException  the sAX exception
   */
  public static <T> T createFromString(String xmlString, Class<T> clazz) throws JAXBException, SAXException {
    return createFromString(xmlString, clazz, StandardCharsets.UTF_8);
  }

  /**
   * Creates an instance of {@code clazz} from the string.
   *
   * @param <T>       the generic type
   * @param xmlString the string which contains the xml data
   * @param clazz     the class of object we want to create
   * @param charset   the encoding/charset
   * @return the t
   * @throws JAXBException the jAXB exception
   * @throws SAXException  the sAX exception
   */
  public static <T> T createFromString(String xmlString, Class<T> clazz, Charset charset) throws JAXBException,
          SAXException {
    // The string is encoded with charset before parsing. The parser decodes the bytes by the
    // document's XML declaration or by detection, so charset must agree with any encoding that
    // declaration names.
    return loadObject(new ByteArrayInputStream(xmlString.getBytes(charset)), clazz, null);
  }

  /**
   * Creates an xml representation from the object {@code object}.
   *
   * @param clazz  the class
   * @param object the object
   * @return the byte[]
   * @throws JAXBException the jAXB exception
   * @throws IOException   Signals that an I/O exception has occurred.
   */
  public static byte[] createXml(Class<? extends Object> clazz, Object object) throws JAXBException, IOException {
    try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();) {
      // The context is built from clazz rather than from the object's runtime class, so clazz must
      // be known to JAXB. The output is not indented.
      Marshaller jaxbMarshaller = createMarshaller(clazz);
      jaxbMarshaller.marshal(object, bytes);
      return bytes.toByteArray();
    }
  }

  /**
   * Creates an xml representation of an object and returns the result as a byte array.
   *
   * @param object the object to be serialized
   * @return byte array of the xml data
   * @throws JAXBException the jAXB exception
   * @throws IOException   Signals that an I/O exception has occurred.
   */
  public static byte[] createXml(Object object) throws JAXBException, IOException {
    if (object == null) {
      // A null object yields a fixed placeholder element, encoded with the platform default
      // charset.
      return "<nullobject></nullobject>".getBytes();
    }
    try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();) {
      Marshaller jaxbMarshaller = createMarshaller(object.getClass());
      // Output is indented, unlike createXml(Class, Object).
      jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      jaxbMarshaller.marshal(object, bytes);
      return bytes.toByteArray();
    }
  }

  /**
   * Generates a xsd schema for a class of jaxb objects.
   *
   * @param xsdPath      path of the xsd file to be created
   * @param clazz        the class of the qbobject for whic a xsd is produced
   * @throws IOException   Signals that an I/O exception has occurred.
   * @throws JAXBException the jAXB exception
   */
  public static void createXsd(String xsdPath, Class<? extends Object> clazz) throws IOException, JAXBException {
    // Every schema document the generator asks for is written to xsdPath, and the suggested file
    // name is ignored. This fits a class that maps to a single namespace.
    JAXBContext.newInstance(clazz).generateSchema(new SchemaOutputResolver() {
      @Override
      public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {
        logger.info("Creating xsd-file at " + xsdPath);
        return new StreamResult(new File(xsdPath));
      }
    });
  }

  /**
   * Validates a xml with xsd. Function checks if an xml validates against the xsd.
   *
   * @param xsdPath xsd path
   * @param xmlPath xml path
   * @return true, if successful
   * @throws XsdValidationException xml validation exception
   */
  public static boolean validateXml(String xsdPath, String xmlPath) throws XsdValidationException {
    try {
      SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
      // An empty value permits no protocol, so the schema cannot import or include external
      // schemas or load external DTDs by URL.
      schemaFactory.setProperty(
              "http://javax.xml.XMLConstants/property/accessExternalSchema", "");
      schemaFactory.setProperty(
              "http://javax.xml.XMLConstants/property/accessExternalDTD", "");
      Schema schema = schemaFactory.newSchema(new File(xsdPath));
      Validator validator = schema.newValidator();
      // The same restrictions are applied to the document being validated.
      validator.setProperty(
              "http://javax.xml.XMLConstants/property/accessExternalSchema", "");
      validator.setProperty(
              "http://javax.xml.XMLConstants/property/accessExternalDTD", "");
      validator.validate(new StreamSource(new File(xmlPath)));
      // Returns true or throws, never false. A schema violation surfaces as a SAXException wrapped
      // in XsdValidationException.
      return true;
    } catch (IOException | SAXException e) {
      throw new XsdValidationException(e);
    }
  }

  /**
   * Helper method which converts a simple string to a simple escaped xml string. This method replaces all
   * &,<,>,",' characters (convert them to &amp; &lt; &gt; &quot; &apos) If it is necessary to escape other non
   * alphanumeric characters (like specific unicode, diacritic characters etc.) this method can be changed like that
   *
   * @param rawString the raw string
   * @return the string
   */
  public static String createEscapedString(String rawString) {
    // rawString must not be null.
    String result = rawString;
    // & is replaced first so that the ampersands of the entities added below are not escaped
    // again: "<" gives "&lt;", not "&amp;lt;".
    result = result.replace("&", "&amp;");
    result = result.replace("<", "&lt;");
    result = result.replace(">", "&gt;");
    result = result.replace("\"", "&quot;");
    result = result.replace("\'", "&apos;");
    return result;
  }
}
