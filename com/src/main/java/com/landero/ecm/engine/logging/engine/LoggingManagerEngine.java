package com.landero.ecm.engine.logging.engine;

import com.landero.ecm.engine.io.IOUtils;
import com.landero.ecm.engine.logging.AbstractLoggingManager;
import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.logging.LoggingManager;
import com.landero.ecm.engine.services.EcmServiceProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;

/**
 * Java logging service provider implementation.
 */
@EcmServiceProvider(forService = LoggingManager.class)
public class LoggingManagerEngine extends AbstractLoggingManager {

	/**
	 * Logging configuration file name to be used by this logging manager. The file is read with {@link IOUtils#getInputStream(String)}
	 * and its contents are passed to {@link LogManager#readConfiguration(InputStream)}.
	 */
	private static final String CONFIGURATION_FILE_NAME = "enginelogging.properties"; 

	/**
	 * Try to find {@link #CONFIGURATION_FILE_NAME} file in following locations, in this order: <ul>
	 * <li /> Application classpath root
	 * <li /> Folder <code>META-INF</code> in root of application classpath
	 * </ul>
	 * @return configuration file input stream or <code>null</code>
	 */
	private InputStream findConfiguration() {
		InputStream configStream = IOUtils.getInputStream(CONFIGURATION_FILE_NAME);
		if (configStream != null) {
			return configStream;
		}
		return IOUtils.getInputStream("META-INF/".concat(CONFIGURATION_FILE_NAME));
	}
	
	/**
	 * Search and load logging configuration from {@link #CONFIGURATION_FILE_NAME} file and updates logging.
	 */
	private void loadConfiguration() {
		// A local logger reports problems found while the logging configuration is being applied.
		LoggerEngine defaultLogger = new LoggerEngine("defaultLogger");
		try (InputStream configStream = findConfiguration()) {
			if (configStream != null) {
				// Replaces the whole java.util.logging configuration. Without a file, the JDK
				// defaults stay in effect.
				LogManager.getLogManager().readConfiguration(configStream);
			} else {
				defaultLogger.error("Logging configuration file <" + CONFIGURATION_FILE_NAME + "> not found.");
			}
		} catch (SecurityException | IOException ex) {
			// Read errors are logged and swallowed, so the manager is still built with the default
			// settings.
			defaultLogger.error("Error reading configuration file <" + CONFIGURATION_FILE_NAME + ">");
		}
	}

	/**
	 * If properties would not be readable from configuration file, uses default settings.
	 */	
	public LoggingManagerEngine() {
		// Runs once per instance; EcmServiceManager caches one instance per service.
		loadConfiguration();
	}

	@Override
	public EcmLogger createLogger(Class<?> clazz) {
		// Logger names are fully qualified class names, matching the names used in the properties
		// file.
		return new LoggerEngine(clazz.getName());
	}
	
}
