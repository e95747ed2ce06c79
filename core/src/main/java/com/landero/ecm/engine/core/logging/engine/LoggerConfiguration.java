package com.landero.ecm.engine.core.logging.engine;

/**
 *
 * Record describing the logger configuration.
 *
 */
record LoggerConfiguration(boolean logThreadName, boolean logThreadId, boolean logLoggerName) {
}
