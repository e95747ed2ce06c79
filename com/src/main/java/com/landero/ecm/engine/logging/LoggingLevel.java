/*
 * The four logging levels, declared from DEBUG to ERROR so the ordinal grows with severity.
 */
package com.landero.ecm.engine.logging;

public enum LoggingLevel {
	DEBUG,
	INFO,
	WARN,
	ERROR
}
