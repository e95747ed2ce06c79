package com.landero.ecm.engine.core.config;

import com.landero.ecm.engine.core.services.EcmService;

/**
 * Service reading the configuration from its source.
 */
public interface ConfigurationReader extends EcmService {

	/**
	 * @param filename configuration source name
	 * @return configuration read
	 * @throws ConfigurationException if the configuration is invalid
	 */
	Configuration read(String filename) throws ConfigurationException;
}
