/*
 * Adds level queries and level setting to the basic, throwable and identifiable logging
 * operations.
 */
package com.landero.ecm.engine.core.logging;

/**
 *
 * A service for logging custom messages.
 */
public interface EcmSimpleLogger extends EcmBasicLogger, EcmThrowableLogger, EcmIdentifiableLogger {
    
    boolean isErrorEnabled();
    
    boolean isDebugEnabled();
    
    boolean isWarnEnabled();
    
    boolean isInfoEnabled();
    
    /**
     * LoggingLevel constants are declared from DEBUG to ERROR.
     */
    void setLoggingLevel(LoggingLevel level);
}
