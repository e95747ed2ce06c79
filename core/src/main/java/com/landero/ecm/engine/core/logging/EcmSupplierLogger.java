/*
 * Logging operations that take the message as a Supplier, at four levels, with or without an
 * Identifiable and a Throwable.
 */
package com.landero.ecm.engine.core.logging;

import com.landero.ecm.engine.core.objects.Identifiable;

import java.util.function.Supplier;

/**
 *
 * A service for logging custom messages.
 */
public interface EcmSupplierLogger {

    /**
     * AbstractLogger calls the supplier at once and passes its result to debug(String).
     * LoggerDefault never calls it.
     */
    public void debug(Supplier<String> messageSupplier);

    public void debug(final Identifiable identifiable, Supplier<String> messageSupplier);

    public void debug(Supplier<String> messageSupplier, Throwable throwable);

    /**
     * The identifiable and throwable are passed on unchanged to the matching String overload in
     * AbstractLogger.
     */
    public void debug(final Identifiable identifiable, Supplier<String> messageSupplier, Throwable throwable);

    public void info(Supplier<String> messageSupplier);

    public void info(final Identifiable identifiable, Supplier<String> messageSupplier);

    public void info(Supplier<String> messageSupplier, Throwable throwable);

    public void info(final Identifiable identifiable, Supplier<String> messageSupplier, Throwable throwable);

    public void warning(Supplier<String> messageSupplier);

    public void warning(final Identifiable identifiable, Supplier<String> messageSupplier);

    public void warning(Supplier<String> messageSupplier, Throwable throwable);

    public void warning(final Identifiable identifiable, Supplier<String> messageSupplier, Throwable throwable);

    public void error(Supplier<String> messageSupplier);

    public void error(final Identifiable identifiable, Supplier<String> messageSupplier);

    public void error(Supplier<String> messageSupplier, Throwable throwable);

    /**
     * Fullest error variant: identity prefix, deferred message and attached throwable.
     */
    public void error(final Identifiable identifiable, Supplier<String> messageSupplier, Throwable throwable);

}
