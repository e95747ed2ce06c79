/*
 * Logging operations that tag each message with an Identifiable, at four levels, with or without
 * an attached Throwable.
 */
package com.landero.ecm.engine.core.logging;

import com.landero.ecm.engine.core.objects.Identifiable;

/**
 *
 * A service for logging custom messages.
 */
public interface EcmIdentifiableLogger {

    /**
     * In AbstractLogger subclasses, a null identifiable gives no prefix in the text from
     * createIdentifiableTextPrefix.
     */
    public void debug(final Identifiable identifiable, String message);

    public void debug(final Identifiable identifiable, String message, Throwable throwable);

    public void info(final Identifiable identifiable, String message);

    public void info(final Identifiable identifiable, String message, Throwable throwable);

    public void warning(final Identifiable identifiable, String message);

    public void warning(final Identifiable identifiable, String message, Throwable throwable);

    public void error(final Identifiable identifiable, String message);

    public void error(final Identifiable identifiable, String message, Throwable throwable);
}
