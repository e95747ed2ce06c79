/*
 * Tests how EcmLogger decorates messages and filters by level, by capturing what reaches the
 * java.util.logging logger of the same name. It also checks that AbstractLoggingManager gives
 * concurrent callers one shared logger per class.
 */
package com.landero.ecm.engine.core.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.core.config.ConfigurationException;
import com.landero.ecm.engine.core.logging.engine.LoggingManagerEngine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * The test class path's enginelogging.properties sets engine.logging.thread.name and leaves the other engine
 * properties to their defaults.
 */
class EcmLoggerTest {

    @Test
    void loggerDecoratesMessagesAsConfigured() {
        EcmLogger logger = EcmLogger.of(EcmLoggerTest.class);
        List<String> messages = new ArrayList<>();
        // A handler on the java.util.logging logger named after the class records each published
        // message text, so the decorated form can be compared.
        Logger.getLogger(EcmLoggerTest.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                messages.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        // By default the prefix is the thread name and the class name, each in brackets; a
        // supplied context replaces both with its own value in brackets.
        logger.info("started");
        logger.warning(() -> "shop-1", "closed");
        // An error with an exception starts with a newline, then the exception class with its
        // message, then the exception class with the logged text, then indented stack frames.
        logger.error("failed", new ConfigurationException("bad value"));
        // Raising the level to ERROR drops the later warning, which is why four messages are
        // captured rather than five.
        logger.setLoggingLevel(LoggingLevel.ERROR);
        logger.warning("dropped");
        logger.error("broken", new IllegalStateException("no stock", new IOException("disk full")));

        assertSame(logger, EcmLogger.of(EcmLoggerTest.class));
        assertFalse(logger.isWarnEnabled());
        assertEquals("[" + Thread.currentThread().getName() + "] [" + EcmLoggerTest.class.getName() + "] started", messages.get(0));
        assertEquals("[shop-1] closed", messages.get(1));
        assertTrue(messages.get(2).startsWith("\n" + ConfigurationException.class.getName() + " bad value\n"
                + ConfigurationException.class.getName() + " failed\n\tcom.landero"), messages.get(2));
        assertTrue(messages.get(3).startsWith("\n" + IllegalStateException.class.getName() + ": no stock\n"
                + IllegalStateException.class.getName() + " broken\n\tcom.landero"), messages.get(3));
        // The cause appears on a Caused by line followed by its own frames.
        assertTrue(messages.get(3).contains("\nCaused by: java.io.IOException: disk full\n\tcom.landero"), messages.get(3));
        assertEquals(4, messages.size());
    }

    @Test
    void concurrentRequestsForALoggerGetTheSameOne() throws Exception {
        LoggingManager engine = new LoggingManagerEngine();
        // The delay in createLogger widens the window in which both threads ask for the same
        // class, so two distinct loggers would show up as different instances.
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
        // invokeAll starts the same request on both pool threads and waits until both finish.
        ExecutorService threads = Executors.newFixedThreadPool(2);
        Callable<EcmLogger> request = () -> manager.of(EcmLoggerTest.class);
        List<Future<EcmLogger>> loggers = threads.invokeAll(List.of(request, request));
        threads.shutdown();

        assertSame(loggers.get(0).get(), loggers.get(1).get());
    }
}
