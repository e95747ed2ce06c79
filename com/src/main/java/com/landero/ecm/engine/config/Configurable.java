package com.landero.ecm.engine.config;

import com.landero.ecm.engine.objects.Mutable;

/**
 * Configurable objects can validate user provided configuration.
 *
 */
public interface Configurable extends Mutable {
    
    /**
     * Validate configuration parameters.
     *
     * @throws ConfigurationException
     */
    public void validate() throws ConfigurationException;
}
