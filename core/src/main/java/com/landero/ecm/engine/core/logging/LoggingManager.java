package com.landero.ecm.engine.core.logging;

import com.landero.ecm.engine.core.services.EcmService;

/**
 * 
 * A service for logging custom messages. <br>
 */
public interface LoggingManager extends EcmService {

    public EcmLogger createLogger(Class<?> clazz);

    /**
     * EcmLogger.of(Class) delegates here on every call.
     */
    public EcmLogger of(Class<?> clazz);
}
