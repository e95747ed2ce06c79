/*
 * Adapts the engine's logger contract onto one java.util.logging Logger looked up by name, mapping
 * debug to FINE, info to INFO, warn to WARNING and error to SEVERE. Overloads that take an
 * identifiable, a throwable or a supplier build their text inside a supplier, so the prefix, the
 * exception text and any caller supplier run only when the level is loggable. The level checks and
 * setLoggingLevel go through the same logger.
 */
package com.landero.ecm.engine.logging.engine;

import com.landero.ecm.engine.logging.AbstractLogger;
import com.landero.ecm.engine.logging.LoggingLevel;
import com.landero.ecm.engine.objects.Identifiable;

import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is implementation of logging utility using Java standard logging utility facilities.
 */
class LoggerEngine extends AbstractLogger {

	/**
	 * Created java logger. It is field because of many methods.
	 */
	private Logger logger;
	
	/**
	 * Create engine logger using java logger
	 * @param loggerName logger name
	 */
	LoggerEngine(String loggerName) {
		// Logger.getLogger returns the same instance for the same name, so every engine created
		// with one name shares a level, and setLoggingLevel on one changes all of them.
		this.logger = Logger.getLogger(loggerName);
	}

	@Override
	public void debug(String text) {
		this.logger.fine(text);
	}

	@Override
	public void info(String text) {
		this.logger.info(text);
	}

	@Override
	public void warn(String text) {
		this.logger.warning(text);
	}

	@Override
	public void error(String text) {
		this.logger.severe(text);
	}
	
	@Override
	public void debug(Identifiable identifiable, String text) {
		// The prefix is built inside the lambda, so nothing is concatenated when FINE is not
		// loggable for this logger.
		this.logger.fine(() -> createIdentifiableTextPrefix(identifiable) + text);
	}

	@Override
	public void info(Identifiable identifiable, String text) {
		this.logger.info(() -> createIdentifiableTextPrefix(identifiable) + text);
	}

	@Override
	public void warn(Identifiable identifiable, String text) {
		this.logger.warning(() -> createIdentifiableTextPrefix(identifiable) + text);
	}

	@Override
	public void error(Identifiable identifiable, String text) {
		this.logger.severe(() -> createIdentifiableTextPrefix(identifiable) + text);
	}

	@Override
	public void debug(Identifiable identifiable, String text, Throwable e) {
		// The throwable goes only into the message text; the logger is given no Throwable, so the
		// log record carries none and handlers see just what createExceptionText renders.
		this.logger.fine(() -> createExceptionText(identifiable, text, e));
	}

	@Override
	public void info(Identifiable identifiable, String text, Throwable e) {
		this.logger.info(() -> createExceptionText(identifiable, text, e));
	}

	@Override
	public void warn(Identifiable identifiable, String text, Throwable e) {
		this.logger.warning(() -> createExceptionText(identifiable, text, e));
	}

	@Override
	public void error(Identifiable identifiable, String text, Throwable e) {
		this.logger.severe(() -> createExceptionText(identifiable, text, e));
	}

	@Override
	public void debug(String text, Throwable e) {
		// Null stands for "no identifiable", so createExceptionText has to accept a null first
		// argument here and in every throwable overload without an identifiable.
		this.logger.fine(() -> createExceptionText(null, text, e));
	}

	@Override
	public void info(String text, Throwable e) {
		this.logger.info(() -> createExceptionText(null, text, e));
	}

	@Override
	public void warn(String text, Throwable e) {
		this.logger.warning(() -> createExceptionText(null, text, e));
	}

	@Override
	public void error(String text, Throwable e) {
		this.logger.severe(() -> createExceptionText(null, text, e));
	}	
	
	@Override
	public void debug(Supplier<String> supplier) {
		// The caller's supplier is passed through unchanged, so it is invoked only if FINE is
		// loggable.
		this.logger.fine(supplier);
	}

	@Override
	public void debug(Identifiable identifiable, Supplier<String> supplier) {
		// supplier.get() sits inside the outer lambda, so the caller's supplier is still deferred
		// and runs at most once, only when the record is logged.
		this.logger.fine(() -> createIdentifiableTextPrefix(identifiable) + supplier.get());
	}

	@Override
	public void debug(Supplier<String> supplier, Throwable e) {
		this.logger.fine(() -> createExceptionText(null, supplier.get(), e));
	}

	@Override
	public void debug(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
		this.logger.fine(() -> createExceptionText(identifiable, supplier.get(), e));
	}

	@Override
	public void info(Supplier<String> supplier) {
		this.logger.info(supplier);
	}

	@Override
	public void info(Identifiable identifiable, Supplier<String> supplier) {
		this.logger.info(() -> createIdentifiableTextPrefix(identifiable) + supplier.get());
	}

	@Override
	public void info(Supplier<String> supplier, Throwable e) {
		this.logger.info(() -> createExceptionText(null, supplier.get(), e));
	}

	@Override
	public void info(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
		this.logger.info(() -> createExceptionText(identifiable, supplier.get(), e));
	}

	@Override
	public void warn(Supplier<String> supplier) {
		this.logger.warning(supplier);
	}

	@Override
	public void warn(Identifiable identifiable, Supplier<String> supplier) {
		this.logger.warning(() -> createIdentifiableTextPrefix(identifiable) + supplier.get());
	}

	@Override
	public void warn(Supplier<String> supplier, Throwable e) {
		this.logger.warning(() -> createExceptionText(null, supplier.get(), e));
	}

	@Override
	public void warn(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
		this.logger.warning(() -> createExceptionText(identifiable, supplier.get(), e));
	}

	@Override
	public void error(Supplier<String> supplier) {
		this.logger.severe(supplier);
	}

	@Override
	public void error(Identifiable identifiable, Supplier<String> supplier) {
		this.logger.severe(() -> createIdentifiableTextPrefix(identifiable) + supplier.get());
	}

	@Override
	public void error(Supplier<String> supplier, Throwable e) {
		this.logger.severe(() -> createExceptionText(null, supplier.get(), e));
	}

	@Override
	public void error(Identifiable identifiable, Supplier<String> supplier, Throwable e) {
		this.logger.severe(() -> createExceptionText(identifiable, supplier.get(), e));
	}	
	
	/**
	 * isLoggable uses the effective level, which comes from the nearest ancestor logger when this
	 * one has no level of its own.
	 */
	@Override
	public boolean isInfoEnabled() {
		return this.logger.isLoggable(Level.INFO);
	}

	@Override
	public boolean isWarnEnabled() {
		return this.logger.isLoggable(Level.WARNING);
	}

	@Override
	public boolean isDebugEnabled() {
		// Handlers also filter by their own level, so a true result here does not guarantee that a
		// FINE record is written.
		return this.logger.isLoggable(Level.FINE);
	}

	@Override
	public boolean isErrorEnabled() {
		return this.logger.isLoggable(Level.SEVERE);
	}		
	
	@Override
	public void setLoggingLevel(LoggingLevel level) {
		// A null level throws NullPointerException from the enum switch before any level is set.
		switch (level) {
		case DEBUG:
			this.logger.setLevel(Level.FINE);
		break;
		case INFO:
			this.logger.setLevel(Level.INFO);
			break;
		case WARN:
			this.logger.setLevel(Level.WARNING);
			break;
		case ERROR:
			this.logger.setLevel(Level.SEVERE);
			break;
		// Any other constant leaves the logger's current level unchanged.
		default:
			break;
		}
	}		
	
}
