/*
 * A logger that discards every message: each overridden logging method has an empty body and each
 * level check returns false, so callers that guard on the enabled checks skip building messages.
 * It holds no state, so one shared instance is exposed, and the private constructor keeps it the
 * only one.
 */
package com.landero.ecm.engine.logging;

import com.landero.ecm.engine.objects.Identifiable;

import java.util.function.Supplier;

public class LoggerDefault extends AbstractLogger {

	/**
	 * Shared by every class that gets a logger from the default manager.
	 */
	public static final LoggerDefault INSTANCE = new LoggerDefault();

	private LoggerDefault() {
	}

	@Override
	public void debug(String text) {
	}

	@Override
	public void info(String text) {
	}

	@Override
	public void warn(String text) {
	}

	@Override
	public void error(String text) {
	}

	@Override
	public void debug(Identifiable identifiable, String text) {
	}

	@Override
	public void info(Identifiable identifiable, String text) {
	}

	@Override
	public void warn(Identifiable identifiable, String text) {
	}

	@Override
	public void error(Identifiable identifiable, String text) {
	}

	@Override
	public void debug(Identifiable identifiable, String text, Throwable e) {
	}

	@Override
	public void info(Identifiable identifiable, String text, Throwable e) {
	}

	@Override
	public void warn(Identifiable identifiable, String text, Throwable e) {
	}

	@Override
	public void error(Identifiable identifiable, String text, Throwable e) {
	}

	/**
	 * The throwable-only methods are inherited from AbstractLogger and forward to these
	 * text-and-throwable variants with an empty message, so they also do nothing.
	 */
	@Override
	public void debug(String text, Throwable e) {
	}

	@Override
	public void info(String text, Throwable e) {
	}

	@Override
	public void warn(String text, Throwable e) {
	}

	@Override
	public void error(String text, Throwable e) {
	}

	/**
	 * Overriding the supplier variants with empty bodies means suppliers are never invoked, so
	 * costly message building costs nothing here, unlike the interface defaults that call get
	 * first.
	 */
	@Override
	public void debug(Supplier<String> supplier) {
	}

	@Override
	public void debug(Identifiable identifiable, Supplier<String> supplier) {
	}

	@Override
	public void debug(Supplier<String> supplier, Throwable e) {
	}

	@Override
	public void debug(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
	}

	@Override
	public void info(Supplier<String> supplier) {
	}

	@Override
	public void info(Identifiable identifiable, Supplier<String> supplier) {
	}

	@Override
	public void info(Supplier<String> supplier, Throwable e) {
	}

	@Override
	public void info(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
	}

	@Override
	public void warn(Supplier<String> supplier) {
	}

	@Override
	public void warn(Identifiable identifiable, Supplier<String> supplier) {
	}

	@Override
	public void warn(Supplier<String> supplier, Throwable e) {
	}

	@Override
	public void warn(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
	}

	@Override
	public void error(Supplier<String> supplier) {
	}

	@Override
	public void error(Identifiable identifiable, Supplier<String> supplier) {
	}

	@Override
	public void error(Supplier<String> supplier, Throwable e) {
	}

	@Override
	public void error(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
	}

	/**
	 * Every check returns false, matching the fact that nothing is ever written.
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
	 * Ignored, since the level cannot change what an empty method does.
	 */
	@Override
	public void setLoggingLevel(LoggingLevel loggingLevel) {
	}
}
