/*
 * Default ConfigurationReader registered through EcmServiceProvider; it ignores the file name and
 * yields a configuration holding nothing.
 */
package com.landero.ecm.engine.core.config.simple;

import com.landero.ecm.engine.core.config.Configuration;
import com.landero.ecm.engine.core.config.ConfigurationReader;
import com.landero.ecm.engine.core.services.EcmServiceProvider;

/**
 * {@link ConfigurationReader} that returns an empty {@link Configuration}.
 */
@EcmServiceProvider(forService = ConfigurationReader.class, isDefault = true)
public class ConfigurationReaderEmpty implements ConfigurationReader {

	@Override
	public Configuration read(String filename) {
		// A new instance on each call; filename is never opened, checked or used.
		return new ConfigurationEmpty();
	}

}
