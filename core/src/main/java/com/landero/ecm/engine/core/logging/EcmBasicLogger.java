package com.landero.ecm.engine.core.logging;

/**
 *
 * A service for logging custom messages.
 */
public interface EcmBasicLogger {

    /**
     * Message-only forms. Throwable and Supplier variants live in separate interfaces.
     */
    public void debug(String message);

    public void info(String message);

    public void warning(String message);

    public void error(String message);

}
