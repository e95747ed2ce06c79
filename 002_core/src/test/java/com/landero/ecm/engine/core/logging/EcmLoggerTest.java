package com.landero.ecm.engine.core.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.core.config.ConfigurationException;

import java.util.ArrayList;
import java.util.List;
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

        logger.info("started");
        logger.warning(() -> "shop-1", "closed");
        logger.error("failed", new ConfigurationException("bad value"));
        logger.setLoggingLevel(LoggingLevel.ERROR);
        logger.warning("dropped");

        assertSame(logger, EcmLogger.of(EcmLoggerTest.class));
        assertFalse(logger.isWarnEnabled());
        assertEquals("[" + Thread.currentThread().getName() + "] [" + EcmLoggerTest.class.getName() + "] started", messages.get(0));
        assertEquals("[shop-1] closed", messages.get(1));
        assertTrue(messages.get(2).startsWith("\n" + ConfigurationException.class.getName() + " bad value\n"
                + ConfigurationException.class.getName() + " failed\n\tcom.landero"), messages.get(2));
        assertEquals(3, messages.size());
    }
}
