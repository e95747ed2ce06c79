/*
 * Logger that discards everything. Each logging method has an empty body, each level query returns
 * false, and setting a level has no effect.
 */
package com.landero.ecm.engine.core.logging;

import com.landero.ecm.engine.core.objects.Identifiable;

import java.util.function.Supplier;

public class LoggerDefault implements EcmLogger {

    /**
     * Single shared instance. The private constructor prevents creating others.
     */
    public static final LoggerDefault INSTANCE = new LoggerDefault();

    private LoggerDefault() {
    }

    /**
     * Discards the message. The same holds for every logging overload below.
     */
    @Override
    public void debug(String message) {
    }

    @Override
    public void info(String message) {
    }

    @Override
    public void warning(String message) {
    }

    @Override
    public void error(String message) {
    }

    /**
     * The identifiable is never read, so identify() is not called.
     */
    @Override
    public void debug(Identifiable identifiable, String message) {
    }

    @Override
    public void info(Identifiable identifiable, String message) {
    }

    @Override
    public void warning(Identifiable identifiable, String message) {
    }

    @Override
    public void error(Identifiable identifiable, String message) {
    }

    /**
     * The throwable is ignored, and no stack trace is built or printed.
     */
    @Override
    public void debug(Identifiable identifiable, String message, Throwable throwable) {
    }

    @Override
    public void info(Identifiable identifiable, String message, Throwable throwable) {
    }

    @Override
    public void warning(Identifiable identifiable, String message, Throwable throwable) {
    }

    @Override
    public void error(Identifiable identifiable, String message, Throwable throwable) {
    }

    @Override
    public void debug(String message, Throwable throwable) {
    }

    @Override
    public void info(String message, Throwable throwable) {
    }

    @Override
    public void warning(String message, Throwable throwable) {
    }

    @Override
    public void error(String message, Throwable throwable) {
    }

    /**
     * Unlike AbstractLogger, the supplier is never called, so any work or side effects inside it
     * do not happen.
     */
    @Override
    public void debug(Supplier<String> messageSupplier) {
    }

    @Override
    public void debug(Identifiable identifiable, Supplier<String> messageSupplier) {
    }

    @Override
    public void debug(Supplier<String> messageSupplier, Throwable throwable) {
    }

    @Override
    public void debug(Identifiable identifiable, Supplier<String> messageSupplier, Throwable throwable) {
    }

    @Override
    public void info(Supplier<String> messageSupplier) {
    }

    @Override
    public void info(Identifiable identifiable, Supplier<String> messageSupplier) {
    }

    @Override
    public void info(Supplier<String> messageSupplier, Throwable throwable) {
    }

    @Override
    public void info(Identifiable identifiable, Supplier<String> messageSupplier, Throwable throwable) {
    }

    @Override
    public void warning(Supplier<String> messageSupplier) {
    }

    @Override
    public void warning(Identifiable identifiable, Supplier<String> messageSupplier) {
    }

    @Override
    public void warning(Supplier<String> messageSupplier, Throwable throwable) {
    }

    @Override
    public void warning(Identifiable identifiable, Supplier<String> messageSupplier, Throwable throwable) {
    }

    @Override
    public void error(Supplier<String> messageSupplier) {
    }

    @Override
    public void error(Identifiable identifiable, Supplier<String> messageSupplier) {
    }

    @Override
    public void error(Supplier<String> messageSupplier, Throwable throwable) {
    }

    @Override
    public void error(Identifiable identifiable, Supplier<String> messageSupplier, Throwable throwable) {
    }

    /**
     * Returning false lets callers that check the level before building a message skip that work
     * entirely.
     */
    @Override
    public boolean isInfoEnabled() {
        return false;
    }

    @Override
    public boolean isWarnEnabled() {
        return false;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isErrorEnabled() {
        return false;
    }

    /**
     * Ignored. All level queries keep returning false whatever level is passed.
     */
    @Override
    public void setLoggingLevel(LoggingLevel level) {
    }

    /**
     * Throwable-only calls are discarded as well, with no fallback to a message overload.
     */
    @Override
    public void debug(Throwable throwable) {
    }

    @Override
    public void info(Throwable throwable) {
    }

    @Override
    public void warning(Throwable throwable) {
    }

    @Override
    public void error(Throwable throwable) {
    }

}
