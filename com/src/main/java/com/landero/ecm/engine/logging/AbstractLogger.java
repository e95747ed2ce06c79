/*
 * Supplies shared behavior for loggers: each throwable-only call forwards to the
 * text-and-throwable variant with an empty message. Helpers turn an identifiable, a text and a
 * throwable into one multi-line string. Subclasses implement the remaining methods of the logging
 * interface and can call these helpers.
 */
package com.landero.ecm.engine.logging;

import com.landero.ecm.engine.exceptions.EcmSimpleException;
import com.landero.ecm.engine.objects.Identifiable;
import com.landero.ecm.engine.system.EngineConstants;

import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AbstractLogger implements EcmLogger {

	protected final static String NULL_MESSAGE = "";
	protected final static String TAB = "\t";
	protected final static String END_OF_LINE = "\n";

	@Override
	public void info(Throwable e) {
		info(AbstractLogger.NULL_MESSAGE, e);
	}

	@Override
	public void warn(Throwable e) {
		warn(AbstractLogger.NULL_MESSAGE, e);
	}

	@Override
	public void debug(Throwable e) {
		debug(AbstractLogger.NULL_MESSAGE, e);
	}

	@Override
	public void error(Throwable e) {
		error(AbstractLogger.NULL_MESSAGE, e);
	}

	protected String createIdentifiableTextPrefix(Identifiable identifiable) {
		return identifiable != null ? "[" + identifiable.identify() + "] " : "";
	}

	/**
	 * Recurses down the cause chain: each stack frame becomes a tab-indented line under the text,
	 * followed by a "Caused by: " block for the cause. For example, text "x" with frames f1 and f2
	 * gives "x\n\tf1\n\tf2", then the cause's block if there is one.
	 */
	protected String exceptionToString(String text, Throwable e) {
		return e == null ? text : Stream.of(e.getStackTrace())
								.map(stackTraceElement -> TAB + stackTraceElement.toString())
								.collect(Collectors.joining(END_OF_LINE, text + END_OF_LINE, ""))
								+ (e.getCause() == null ? "" : END_OF_LINE + exceptionToString("Caused by: " + e.getCause(), e.getCause()));
	}

	protected String createExceptionText(Identifiable identifiable, String text, Throwable e) {

		// Without a throwable, the result is just a newline, a space, the optional bracketed
		// prefix and the text.
		if (e == null) {
			return END_OF_LINE + " " + createIdentifiableTextPrefix(identifiable) + text;
		}

		String prefix = END_OF_LINE + e.getClass().getName() + " "
				+ createIdentifiableTextPrefix(identifiable);

		// An EcmSimpleException is rendered through its locale-aware toString with the engine
		// default locale; other throwables use their plain toString.
		if (e instanceof EcmSimpleException) {
			return END_OF_LINE + ((EcmSimpleException) e).toString(EngineConstants.DEFAULT_LOCALE) + prefix
					+ exceptionToString(text, e);
		} else { // instance of Throwable
			return END_OF_LINE + e + prefix + exceptionToString(text, e);
		}
	}

}
