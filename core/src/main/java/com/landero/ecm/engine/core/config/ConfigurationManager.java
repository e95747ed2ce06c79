package com.landero.ecm.engine.core.config;

import com.landero.ecm.engine.core.config.validation.ConfigurationProcessingManager;
import com.landero.ecm.engine.core.logging.EcmLogger;
import com.landero.ecm.engine.core.services.EcmServiceManager;

import java.util.List;
import java.util.Map;

/**
 * Reads the configuration named <code>ecmengine</code> once, when first used, then validates and processes it with
 * {@link ConfigurationProcessingManager}.
 */
public class ConfigurationManager {

	/**
	 * Assigned before the static block runs, because processing calls getObjects back. A reading
	 * failure exits the JVM with status 1.
	 */
	private static final Configuration configuration = read();

	static {
		// Runs once, at class initialization, after the configuration is read.
		ConfigurationProcessingManager.process();
	}

	private ConfigurationManager() {
	}

	private static Configuration read() {
		try {
			return EcmServiceManager.getServiceProvider(ConfigurationReader.class).read("ecmengine");
		} catch (ConfigurationException e) {
			EcmLogger logger = EcmLogger.of(ConfigurationManager.class);
			logger.error("Configuration reading ended unsuccessfully.", e);
			logger.info("Exiting because of a configuration processing error");

			System.exit(1);
			// Not reached after System.exit; the method still has to return a value.
			return null;
		}
	}

	/**
	 * @return configuration objects by their class names
	 */
	public static Map<String, List<Object>> getObjects() {
		return configuration.getObjects();
	}

	/**
	 * @param object configuration object
	 * @return errors found while the object was filled from the configuration
	 */
	public static List<String> getConfigurationErrors(Object object) {
		return configuration.getConfigurationErrors(object);
	}
}
