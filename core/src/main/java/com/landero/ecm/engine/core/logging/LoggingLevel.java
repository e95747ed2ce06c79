/*
 * Logging thresholds, declared from most to least verbose, so ordinal and compareTo follow DEBUG <
 * INFO < WARN < ERROR.
 */
package com.landero.ecm.engine.core.logging;

public enum LoggingLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR;
}
