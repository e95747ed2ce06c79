/*
 * Checks EcmLogger by attaching a capturing handler to the java.util.logging logger of this
 * class's name, so every record passed on is stored in records. Before each test the logger is
 * fetched and the handler added. After each test the handler is removed and the level reset to
 * INFO, so a level set in one test does not carry into the next. It also checks that concurrent
 * first requests through AbstractLoggingManager get a single logger.
 */
package com.landero.ecm.engine.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.exceptions.NonPermittedNullParameterException;
import com.landero.ecm.engine.logging.engine.LoggingManagerEngine;
import com.landero.ecm.engine.services.EcmServiceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoggingTest {

	private final List<LogRecord> records = new ArrayList<>();
	/**
	 * Keeps records in memory, so flush and close have nothing to do.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			records.add(record);
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};
	private EcmLogger logger;

	@BeforeEach
	void captureRecords() {
		logger = EcmServiceManager.getLogger(LoggingTest.class);
		Logger.getLogger(LoggingTest.class.getName()).addHandler(handler);
	}

	@AfterEach
	void releaseRecords() {
		Logger.getLogger(LoggingTest.class.getName()).removeHandler(handler);
		logger.setLoggingLevel(LoggingLevel.INFO);
	}

	@Test
	void loggerWritesToTheJavaLoggerOfItsClass() {
		logger.info("plain");
		logger.warn(() -> "supplied", new IllegalStateException("broken", new IOException("disk full")));
		logger.info(() -> "id-7", "identified");
		// This is dropped at the default INFO level, which is why three records are expected
		// rather than four.
		logger.debug("hidden at INFO");

		assertEquals(3, records.size());
		assertEquals("plain", records.get(0).getMessage());
		assertEquals(Level.WARNING, records.get(1).getLevel());
		String exceptionText = records.get(1).getMessage();
		// The text starts with a newline and the exception's toString, then the exception class
		// and the supplied message, then tab-prefixed stack lines; a cause follows after Caused by
		// in the same form.
		assertTrue(exceptionText.startsWith("\njava.lang.IllegalStateException: broken\njava.lang.IllegalStateException supplied\n\tcom.landero"), exceptionText);
		assertTrue(exceptionText.contains("\nCaused by: java.io.IOException: disk full\n\tcom.landero"), exceptionText);
		// A supplier passed with a message becomes a bracketed prefix.
		assertEquals("[id-7] identified", records.get(2).getMessage());
	}

	@Test
	void concurrentRequestsForALoggerGetTheSameOne() throws Exception {
		LoggingManager engine = new LoggingManagerEngine();
		// createLogger sleeps 200 ms so that both threads are inside getLogger at once, yet both
		// must receive the same logger.
		LoggingManager manager = new AbstractLoggingManager() {
			@Override
			public EcmLogger createLogger(Class<?> clazz) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return engine.createLogger(clazz);
			}
		};
		ExecutorService threads = Executors.newFixedThreadPool(2);
		Callable<EcmLogger> request = () -> manager.getLogger(LoggingTest.class);
		List<Future<EcmLogger>> loggers = threads.invokeAll(List.of(request, request));
		threads.shutdown();

		assertSame(loggers.get(0).get(), loggers.get(1).get());
	}

	@Test
	void ecmExceptionsAreLoggedWithTheirText() {
		logger.error("failed", new NonPermittedNullParameterException(LoggingTest.class, "run", "name"));

		String text = records.get(0).getMessage();
		// For an ECM exception, its own text takes the place of toString on the first line.
		assertTrue(text.startsWith("\nNonPermitted Null Parameter : " + LoggingTest.class.getName() + " : run : name\n"
				+ NonPermittedNullParameterException.class.getName() + " failed\n\t"), text);
	}

	@Test
	void loggingLevelFiltersMessages() {
		logger.setLoggingLevel(LoggingLevel.ERROR);
		logger.warn("dropped");
		logger.error("kept");
		assertFalse(logger.isWarnEnabled());
		assertTrue(logger.isErrorEnabled());

		logger.setLoggingLevel(LoggingLevel.DEBUG);
		logger.debug("detail");
		assertTrue(logger.isDebugEnabled());

		// Only the kept messages appear: warn was filtered out at ERROR, and debug passed at
		// DEBUG.
		assertEquals(List.of("kept", "detail"), records.stream().map(LogRecord::getMessage).toList());
	}
}
