/*
 * Declares the package-private core logging contract. Each of the four levels takes text, an
 * identifiable with text, text with a throwable, both, or a throwable alone, and there are also
 * level checks and a level setter. Public loggers reach it through EcmLogger.
 */
package com.landero.ecm.engine.logging;

import com.landero.ecm.engine.objects.Identifiable;

interface EcmSimpleLogger {

	void 			 debug(String text);
	void info(String text);
	void 			  warn(String text);
	void 			 error(String text);

	void 			 debug(Identifiable identifiable, String text);
	void info(Identifiable identifiable, String text);
	void 			  warn(Identifiable identifiable, String text);
	void 			 error(Identifiable identifiable, String text);

	void 			 debug(String text, Throwable e);
	void info(String text, Throwable e);
	void 			  warn(String text, Throwable e);
	void 			 error(String text, Throwable e);

	void 			 debug(Identifiable identifiable, String text, Throwable e);
	void info(Identifiable identifiable, String text, Throwable e);
	void 			  warn(Identifiable identifiable, String text, Throwable e);
	void 			 error(Identifiable identifiable, String text, Throwable e);

	void 			 debug(Throwable e);
	void info(Throwable e);
	void 			  warn(Throwable e);
	void 			 error(Throwable e);

	boolean 		isErrorEnabled();
	boolean 		isDebugEnabled();
	boolean 	   isWarnEnabled();
	boolean    isInfoEnabled();

	/**
	 * Each implementation decides what a level enables; the no-op logger ignores it.
	 */
	void setLoggingLevel(LoggingLevel loggingLevel);
}
