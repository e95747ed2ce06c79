/*
 * Loads a configuration file and every file it includes into one ConfigurationEngine, then builds
 * the configured objects. Each path is looked up on the file system first, then as a context class
 * loader resource, and parsed with JAXB through a StAX reader. Includes are read depth-first
 * before their parent is merged. Read failures are logged rather than thrown, so a partly or fully
 * empty configuration can still be returned.
 */
package com.landero.ecm.engine.config.engine;

import com.landero.ecm.engine.config.Configuration;
import com.landero.ecm.engine.config.ConfigurationReader;
import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.services.EcmServiceManager;
import com.landero.ecm.engine.services.EcmServiceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

@EcmServiceProvider(forService = ConfigurationReader.class)
public class ConfigurationEngineReader implements ConfigurationReader {
    private static final EcmLogger logger = EcmServiceManager.getLogger(ConfigurationEngineReader.class);

    /**
     * A new JAXBContext is built on every call.
     */
    private Unmarshaller createUnmarshaller(Class<?> clazz) throws JAXBException {
        JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
        return jaxbContext.createUnmarshaller();
    }

    private <T> T loadObject(InputStream xmlStream, Class<T> clazz) throws JAXBException, XMLStreamException {
        Unmarshaller jaxbUnmarshaller = createUnmarshaller(clazz);
        // External entities and DTDs are not resolved
        XMLInputFactory inputFactory = XMLInputFactory.newInstance();
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        return (T) jaxbUnmarshaller.unmarshal(inputFactory.createXMLStreamReader(xmlStream));
    }

    /**
     * Returns null when the path exists but cannot be opened, or when no resource of that name is
     * found.
     */
    private InputStream getConfigInputStream(String filename) {
        File file = new File(filename);
        if (file.exists()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        } else {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            return classLoader.getResourceAsStream(filename);
        }
    }

    /**
     * Recursion descends into each include before the current file is merged, so the deepest files
     * are added first. Any exception is logged with the path and swallowed; the caller's remaining
     * includes are still read.
     */
    private void read(XmlIncludePath includePath, ConfigurationEngine configuration) {
        try {
            logger.info("Reading configuration data from a file " + includePath.getPath());
            InputStream includeFileInputStream = getConfigInputStream(includePath.getPath());
            if (includeFileInputStream != null) {
                XmlConfigurationFile configurationFile;
                // Try-with-resources closes the stream once parsing ends, before the included
                // files are opened.
                try (includeFileInputStream) {
                    configurationFile = loadObject(includeFileInputStream, XmlConfigurationFile.class);
                }
                configurationFile.setPath(includePath.getPath());
                for (XmlIncludePath includedCfgFilePath : configurationFile.getIncludePaths()) {
                    read(includedCfgFilePath, configuration);
                }
                configuration.add(configurationFile);
                logger.info("Reading data from a configuration file " + includePath.getPath());
            } else {
                logger.error("Error reading configuration data from a file " + includePath.getPath());
            }
        } catch (Exception e) {
            logger.error("Error reading configuration data from a file " + includePath.getPath(), e);
        }
    }

    @Override
    public Configuration read(String filename) {
        ConfigurationEngine configuration = new ConfigurationEngine();
        XmlIncludePath includeFilePath = new XmlIncludePath();
        includeFilePath.setPath(filename + ".xml");
        this.read(includeFilePath, configuration);
        configuration.createObjects(logger);
        return configuration;
    }
}
