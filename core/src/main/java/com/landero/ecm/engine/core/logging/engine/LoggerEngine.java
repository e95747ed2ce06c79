/*
 * Adapts the engine logging API onto java.util.logging, mapping debug, info, warning and error to
 * the FINE, INFO, WARNING and SEVERE levels. Plain-text and single-supplier calls pass through
 * decorateText, which prefixes the thread name, thread id and logger name as the
 * LoggerConfiguration flags select. Calls taking an Identifiable or a Throwable instead build
 * their text with the inherited createIdentifiableTextPrefix or createExceptionText and get no
 * such decoration. All overloads except the plain-text ones hand java.util.logging a lambda, so
 * the message is only assembled when the level is loggable.
 */
package com.landero.ecm.engine.core.logging.engine;

import com.landero.ecm.engine.core.logging.AbstractLogger;
import com.landero.ecm.engine.core.logging.LoggingLevel;
import com.landero.ecm.engine.core.objects.Identifiable;

import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * Engine logger implementation.
 *
 */
class LoggerEngine extends AbstractLogger {

    /**
     * java.util.logging keeps one logger per name, so every instance built with the same name
     * shares this object and its level.
     */
    private Logger logger;
    /**
     * Read on every decorateText call; the flags cannot change after construction.
     */
    private LoggerConfiguration configuration;

    /**
     * Instantiate the specified java util logger.
     *
     * @param loggerName The name of the logger
     * @param configuration Logger configuration.
     */
    LoggerEngine(String loggerName, LoggerConfiguration configuration) {
        // Logger.getLogger returns the existing logger for this name if one is registered,
        // otherwise creates it with inherited settings.
        this.logger = Logger.getLogger(loggerName);
        this.configuration = configuration;

    }

    /**
     * Decorates given text with required non-standard configuration (adds thread name, thread id or logger name, if configured)
     *
     * @param text Text to be decorated.
     * @return Text decorated with required non-standard configuration.
     */
    private String decorateText(String text) {
        // Prefixes are appended in a fixed order: thread name, thread id, logger name. For thread
        // "main" with id 1, logger "a.B", all flags on and text "started", the result is "[main]
        // [1] [a.B] started"; with all flags off it is just "started".
        StringBuilder message = new StringBuilder();
        if (configuration.logThreadName()) {
            message.append("[").append(Thread.currentThread().getName()).append("] ");
        }
        if (configuration.logThreadId()) {
            message.append("[").append(Thread.currentThread().getId()).append("] ");
        }
        if (configuration.logLoggerName()) {
            message.append("[").append(logger.getName()).append("] ");
        }
        message.append(text);
        return message.toString();
    }

    @Override
    public void debug(String text) {
        // The text is decorated before fine() checks the level, so the string is built even when
        // FINE is disabled; the same holds for info, warning and error below.
        logger.fine(decorateText(text));
    }

    @Override
    public void info(String text) {
        logger.info(decorateText(text));
    }

    @Override
    public void warning(String text) {
        logger.warning(decorateText(text));
    }

    @Override
    public void error(String text) {
        logger.severe(decorateText(text));

    }

    @Override
    public void debug(Identifiable identifiable, String text) {
        // The lambda defers both the prefix and the concatenation until java.util.logging has
        // confirmed FINE is loggable.
        logger.fine(() -> createIdentifiableTextPrefix(identifiable) + text);
    }

    @Override
    public void info(Identifiable identifiable, String text) {
        logger.info(() -> createIdentifiableTextPrefix(identifiable) + text);
    }

    @Override
    public void warning(Identifiable identifiable, String text) {
        logger.warning(() -> createIdentifiableTextPrefix(identifiable) + text);
    }

    @Override
    public void error(Identifiable identifiable, String text) {
        logger.severe(() -> createIdentifiableTextPrefix(identifiable) + text);
    }

    @Override
    public void debug(Identifiable identifiable, String text, Throwable e) {
        // Text and throwable are combined by the inherited createExceptionText only when the level
        // is loggable.
        logger.fine(() -> createExceptionText(identifiable, text, e));
    }

    @Override
    public void info(Identifiable identifiable, String text, Throwable e) {
        logger.info(() -> createExceptionText(identifiable, text, e));
    }

    @Override
    public void warning(Identifiable identifiable, String text, Throwable e) {
        logger.warning(() -> createExceptionText(identifiable, text, e));
    }

    @Override
    public void error(Identifiable identifiable, String text, Throwable e) {
        logger.severe(() -> createExceptionText(identifiable, text, e));
    }

    @Override
    public void debug(String text, Throwable e) {
        // Passing null as the identifiable lets createExceptionText produce text without an
        // identifiable prefix.
        logger.fine(() -> createExceptionText(null, text, e));
    }

    @Override
    public void info(String text, Throwable e) {
        logger.info(() -> createExceptionText(null, text, e));
    }

    @Override
    public void warning(String text, Throwable e) {
        logger.warning(() -> createExceptionText(null, text, e));
    }

    @Override
    public void error(String text, Throwable e) {
        logger.severe(() -> createExceptionText(null, text, e));
    }

    @Override
    public void debug(Supplier<String> supplier) {
        // supplier.get() runs inside the lambda, so an expensive message supplier is never invoked
        // when FINE is off.
        logger.fine(() -> decorateText(supplier.get()));
    }

    @Override
    public void debug(Identifiable identifiable, Supplier<String> supplier) {
        logger.fine(() -> createIdentifiableTextPrefix(identifiable) + supplier.get());
    }

    @Override
    public void debug(Supplier<String> supplier, Throwable e) {
        logger.fine(() -> createExceptionText(null, supplier.get(), e));
    }

    @Override
    public void debug(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
        logger.fine(() -> createExceptionText(identifiable, supplier.get(), e));
    }

    @Override
    public void info(Supplier<String> supplier) {
        logger.info(() -> decorateText(supplier.get()));
    }

    @Override
    public void info(Identifiable identifiable, Supplier<String> supplier) {
        logger.info(() -> createIdentifiableTextPrefix(identifiable) + supplier.get());
    }

    @Override
    public void info(Supplier<String> supplier, Throwable e) {
        logger.info(() -> createExceptionText(null, supplier.get(), e));
    }

    @Override
    public void info(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
        logger.info(() -> createExceptionText(identifiable, supplier.get(), e));
    }

    @Override
    public void warning(Supplier<String> supplier) {
        logger.warning(() -> decorateText(supplier.get()));
    }

    @Override
    public void warning(Identifiable identifiable, Supplier<String> supplier) {
        logger.warning(() -> createIdentifiableTextPrefix(identifiable) + supplier.get());
    }

    @Override
    public void warning(Supplier<String> supplier, Throwable e) {
        logger.warning(() -> createExceptionText(null, supplier.get(), e));
    }

    @Override
    public void warning(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
        logger.warning(() -> createExceptionText(identifiable, supplier.get(), e));
    }

    @Override
    public void error(Supplier<String> supplier) {
        logger.severe(() -> decorateText(supplier.get()));
    }

    @Override
    public void error(Identifiable identifiable, Supplier<String> supplier) {
        logger.severe(() -> createIdentifiableTextPrefix(identifiable) + supplier.get());
    }

    @Override
    public void error(Supplier<String> supplier, Throwable e) {
        logger.severe(() -> createExceptionText(null, supplier.get(), e));
    }

    @Override
    public void error(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
        logger.severe(() -> createExceptionText(identifiable, supplier.get(), e));
    }

    @Override
    public boolean isInfoEnabled() {
        // isLoggable compares against the effective level, which is inherited from parent loggers
        // when this logger has no level of its own.
        return logger.isLoggable(Level.INFO);
    }

    @Override
    public boolean isWarnEnabled() {
        return logger.isLoggable(Level.WARNING);
    }

    @Override
    public boolean isDebugEnabled() {
        // Debug maps to FINE, matching the level used by every debug overload above.
        return logger.isLoggable(Level.FINE);
    }

    @Override
    public boolean isErrorEnabled() {
        return logger.isLoggable(Level.SEVERE);

    }

    @Override
    public void setLoggingLevel(LoggingLevel level) {
        // A null level makes this enum switch throw NullPointerException before any case is
        // reached.
        switch (level) {
            case DEBUG -> logger.setLevel(Level.FINE);
            case INFO -> logger.setLevel(Level.INFO);
            case WARN -> logger.setLevel(Level.WARNING);
            case ERROR -> logger.setLevel(Level.SEVERE);
            // Any LoggingLevel constant not listed leaves the current java.util.logging level
            // unchanged.
            default -> {
            }
        }
    }
}
