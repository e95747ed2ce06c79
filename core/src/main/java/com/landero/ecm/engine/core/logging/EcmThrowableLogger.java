/*
 * Logging operations for a Throwable, on its own or with a message, at four levels.
 */
package com.landero.ecm.engine.core.logging;

/**
 * 
 * A service for logging throwable
 *
 */
public interface EcmThrowableLogger {

    public void debug(Throwable throwable);

    public void info(Throwable throwable);

    public void warning(Throwable throwable);

    public void error(Throwable throwable);

    /**
     * AbstractLogger routes the Throwable-only methods here with an empty message.
     */
    public void debug(String message, Throwable throwable);

    public void info(String message, Throwable throwable);

    public void warning(String message, Throwable throwable);

    public void error(String message, Throwable throwable);
}
