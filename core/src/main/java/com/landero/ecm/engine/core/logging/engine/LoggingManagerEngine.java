package com.landero.ecm.engine.core.logging.engine;

import com.landero.ecm.engine.io.IOUtils;
import com.landero.ecm.engine.core.logging.AbstractLoggingManager;
import com.landero.ecm.engine.core.logging.EcmLogger;
import com.landero.ecm.engine.core.logging.LoggingManager;
import com.landero.ecm.engine.core.services.EcmServiceProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;

/**
 *
 * Logging manager to be used with engine modules, based on the Java Logging Manager. It is configured using the resource named
 * enginelogging.properties. All properties configurable in Java Logging Manager can be configured. Additional (Engine specific)
 * properties configure whether thread name, thread ID and logger name are written in every log message. The property names for
 * these parameters are: engine.logging.thread.name, engine.logging.thread.id and engine.logging.logger.name. Thread name and thread ID
 * are written only if their value is "true"; the logger name is written unless its value is "false" (case insensitive).
 */
@EcmServiceProvider(forService = LoggingManager.class)
public class LoggingManagerEngine extends AbstractLoggingManager {

    /**
     * Configuration file name.
     */
    private static final String CONFIGURATION_FILE_NAME = "enginelogging.properties";

    /**
     * Logger configuration data, defaults used when no configuration could be read.
     */
    private LoggerConfiguration configuration = new LoggerConfiguration(false, false, true);

    /**
     * Creates the engine specific logging manager and loads the configuration.
     */
    public LoggingManagerEngine() {
        // Runs before any logger is created, so createLogger sees the loaded settings. Each logger
        // keeps the configuration object current at its creation.
        loadConfiguration();
    }

    /**
     * Read all engine specific properties.
     *
     * @param logManager Logger manager containing configuration data.
     */
    private void readEngineSpecificProperties(LogManager logManager) {
        // A missing property reads as null, which leaves thread name and id off. The logger name
        // stays on unless the property is explicitly "false".
        boolean logThreadName = "true".equalsIgnoreCase(logManager.getProperty("engine.logging.thread.name"));
        boolean logThreadId = "true".equalsIgnoreCase(logManager.getProperty("engine.logging.thread.id"));

        // Logger name will be logged by default
        boolean logLoggerName = !"false".equalsIgnoreCase(logManager.getProperty("engine.logging.logger.name"));

        configuration = new LoggerConfiguration(logThreadName, logThreadId, logLoggerName);
    }

    /**
     * Read logging properties.
     */
    private void loadConfiguration() {
        // Bootstrap logger for reporting load problems. It always prints thread name, id and
        // logger name, independent of the file being read.
        LoggerEngine logger = new LoggerEngine("defaultLogger", new LoggerConfiguration(true, true, true));
        try (InputStream is = IOUtils.getInputStream(CONFIGURATION_FILE_NAME)) {
            if (is != null) {
                // readConfiguration replaces the global java.util.logging settings. The engine
                // properties must be read after it, from the same LogManager.
                LogManager.getLogManager().readConfiguration(is);
                readEngineSpecificProperties(LogManager.getLogManager());
            } else {
                logger.error("Logging configuration file <" + CONFIGURATION_FILE_NAME + "> not found.");
            }
        } catch (SecurityException | IOException e) {
            // On failure the field defaults stay in effect: no thread name or id, logger name on.
            logger.error("Error reading configuration file <" + CONFIGURATION_FILE_NAME + ">");
        }
    }

    @Override
    public EcmLogger createLogger(Class<?> clazz) {
        return new LoggerEngine(clazz.getName(), configuration);
    }
}
