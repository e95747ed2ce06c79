/*
 * Reads a root XML file and then, depth-first, every file it includes, unmarshalling each with
 * JAXB and merging it into one ConfigurationEngine. Included files are added before the file that
 * includes them, so the including file's single-valued entries replace theirs. Objects are built
 * only after every file is merged.
 */
package com.landero.ecm.engine.core.config.engine;

import com.landero.ecm.engine.core.config.Configuration;
import com.landero.ecm.engine.core.config.ConfigurationException;
import com.landero.ecm.engine.core.config.ConfigurationReader;
import com.landero.ecm.engine.core.logging.EcmLogger;
import com.landero.ecm.engine.core.services.EcmServiceProvider;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

@EcmServiceProvider(forService = ConfigurationReader.class)
public class ConfigurationEngineReader implements ConfigurationReader {

	private static final EcmLogger logger = EcmLogger.of(ConfigurationEngineReader.class);

	/**
	 * A new JAXB context is built on each call, once per file read.
	 */
	private Unmarshaller createUnmarshaller(Class<?> clazz) throws JAXBException {
		JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
		return jaxbContext.createUnmarshaller();
	}

	private <T> T loadObject(InputStream xmlStream, Class<T> clazz) throws JAXBException {
		Unmarshaller jaxbUnmarshaller = createUnmarshaller(clazz);

		@SuppressWarnings("unchecked")
		T object = (T) jaxbUnmarshaller.unmarshal(xmlStream);

		return object;
	}

	/**
	 * Looks on the file system first and falls back to the context class loader's resources; null
	 * means neither source could be opened.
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
	 * Failures are logged and the file skipped, not thrown, so a missing or malformed include
	 * leaves the rest of the configuration in place.
	 */
	private void read(XmlIncludePath includePath, ConfigurationEngine configuration) {
		try {
			logger.info("Reading configuration data from a file " + includePath.getPath());
			InputStream includeFileInputStream = getConfigInputStream(includePath.getPath());
			if (includeFileInputStream == null) {
				logger.error("Error accessing configuration data from a file " + includePath.getPath());
				return;
			}

			XmlConfigurationFile configurationFile;
			// Closes the stream once unmarshalling ends, before any includes are opened.
			try (includeFileInputStream) {
				configurationFile = loadObject(includeFileInputStream, XmlConfigurationFile.class);
			}

			configurationFile.setPath(includePath.getPath());

			for (XmlIncludePath includedCfgFilePath : configurationFile.getIncludePaths()) {
				read(includedCfgFilePath, configuration);
			}
			configuration.add(configurationFile);

			logger.info("Read data from a configuration file " + includePath.getPath());
		} catch (Exception e) {
			logger.error("Error reading configuration data from a file " + includePath.getPath(), e);
		}
	}

	private XmlIncludePath createRootIncludePath(String filename) {
		XmlIncludePath includeFilePath = new XmlIncludePath();
		// The extension is appended, so read("app") opens app.xml.
		includeFilePath.setPath(filename + ".xml");
		return includeFilePath;
	}

	@Override
	public Configuration read(String filename) throws ConfigurationException {
		ConfigurationEngine configuration = new ConfigurationEngine();

		XmlIncludePath includeFilePath = createRootIncludePath(filename);
		// An unreadable root file only logs an error, so this returns an empty configuration.
		read(includeFilePath, configuration);
		configuration.createObjects(logger);

		return configuration;
	}

}
