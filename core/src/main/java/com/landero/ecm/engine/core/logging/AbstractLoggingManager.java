/*
 * Caches one EcmLogger per class and creates each with the subclass's createLogger the first time
 * that class is requested.
 */
package com.landero.ecm.engine.core.logging;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractLoggingManager implements LoggingManager {

    /**
     * Cache from class to logger. It is only accessed inside the synchronized of method.
     */
    private Map<Class<?>, EcmLogger> loggers = new HashMap<>();

    public AbstractLoggingManager() {
    }

    @Override
    public final synchronized EcmLogger of(Class<?> clazz) {
        // Synchronized so concurrent calls for the same class create one logger and all receive
        // that instance. Later calls return the cached logger without calling createLogger.
        return loggers.computeIfAbsent(clazz, this::createLogger);
    }

}
