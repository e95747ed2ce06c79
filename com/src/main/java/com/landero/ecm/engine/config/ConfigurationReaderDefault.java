/*
 * Default ConfigurationReader provider, used when no other reader is registered.
 */
package com.landero.ecm.engine.config;

import com.landero.ecm.engine.services.EcmServiceProvider;

/**
 * Default configuration reader. Returns an empty configuration.
 *
 */
@EcmServiceProvider(forService = ConfigurationReader.class, isDefault = true)
public class ConfigurationReaderDefault implements ConfigurationReader {
    
    @Override
    public Configuration read(String filename) {
        // Ignores the source name and returns a new empty configuration on every call.
        return new EcmConfiguration();
    }
}
