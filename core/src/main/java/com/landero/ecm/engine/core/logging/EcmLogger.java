/*
 * Full logger contract that combines the simple and supplier variants. Static helpers get loggers
 * from the engine's LoggingManager service.
 */
package com.landero.ecm.engine.core.logging;

import com.landero.ecm.engine.core.services.EcmServiceManager;

/**
 *
 * A service for logging custom messages.
 */
public interface EcmLogger extends EcmSimpleLogger, EcmSupplierLogger {

    public static LoggingManager getManager() {
        return EcmServiceManager.getServiceProvider(LoggingManager.class);
    }

    /**
     * Goes through LoggingManager.of, so AbstractLoggingManager subclasses return the same cached
     * logger for repeated calls with one class.
     */
    public static EcmLogger of(Class<?> clazz) {
        return getManager().of(clazz);
    }
}
