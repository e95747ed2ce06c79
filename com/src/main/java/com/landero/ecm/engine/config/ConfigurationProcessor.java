package com.landero.ecm.engine.config;

import com.landero.ecm.engine.exceptions.EcmException;

/**
 * Configuration processor implemented by classes which can do additional
 * processing of configuration data.
 * <ul>
 * <li>Notify some classes
 * <li>Change something in runtime
 * <li>Additional calculations...
 * </ul>
 *
 */
public interface ConfigurationProcessor {
    
    /**
     * Extra processing after configuration is loaded. Failures propagate as EcmException.
     */
    void process() throws EcmException;
    
}
