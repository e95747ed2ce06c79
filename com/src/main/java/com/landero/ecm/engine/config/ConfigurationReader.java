package com.landero.ecm.engine.config;

import com.landero.ecm.engine.services.EcmService;

/**
 * Configuration reader provides realization details of how configuration is
 * defined and stored.
 *
 */
public interface ConfigurationReader extends EcmService {
    
    /**
     * Read configuration.
     *
     * @param filename Configuration source name
     * @return Configuration
     */
    public Configuration read(String filename);
}
