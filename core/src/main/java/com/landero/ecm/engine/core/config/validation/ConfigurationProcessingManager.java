package com.landero.ecm.engine.core.config.validation;

import com.landero.ecm.engine.util.StopWatch;
import com.landero.ecm.engine.core.config.ConfigurationException;
import com.landero.ecm.engine.core.config.ConfigurationManager;
import com.landero.ecm.engine.core.exceptions.EcmException;
import com.landero.ecm.engine.core.logging.EcmLogger;
import com.landero.ecm.engine.core.util.reflections.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Processing of configuration consists of 2 stages:
 * <ul>
 *   <li>validation of all {@link ValidatableConfigurationObject} inputted sequentially</li>
 *   <li>processing inputted objects sequentially with {@link ConfigurationProcessor} instances</li>
 * </ul>
 */
public class ConfigurationProcessingManager {

	private ConfigurationProcessingManager ( ) {
	}

	/**
	 * Validates {@link ValidatableConfigurationObject} instances inputted.<br>
	 * Validating means calling {@link ValidatableConfigurationObject#validate(List)} for each instance found in {@link ConfigurationManager#getObjects()}.
	 * If configuration error occurs then the process exits System (with error and info logs for logger inputted). If no configuration
	 * error occurs, validating process ends successfully.
	 *
	 * @param logger instance of {@link EcmLogger}
	 */
	private static void validateValidatableConfigurationObjects ( EcmLogger logger ) {
		// Snapshot of all top-level configuration objects across classes; sub-objects are not
		// validated here.
		for ( Object object : ConfigurationManager.getObjects().values().stream().flatMap(List::stream).toList() ) {
			if ( object instanceof ValidatableConfigurationObject ) {
				ValidatableConfigurationObject validatable = (ValidatableConfigurationObject) object;

				try {
					List<String> configurationReadingErrors = ConfigurationManager.getConfigurationErrors(object);

					// Objects with no recorded errors get an empty list, never null.
					validatable.validate(configurationReadingErrors == null ? Collections.emptyList() : configurationReadingErrors);
				} catch ( ConfigurationException ce ) {
					logger.error("Object " + object + " is invalid.");
					logger.info("Exiting because of a configuration processing error");

					System.exit(1);
				}
			}
		}
	}

	/**
	 * Executes process of {@link ConfigurationProcessor}s processing of configuration for process class <b>configurationProcessorClass</b>.
	 *
	 * @param configurationProcessorClass subtype of {@link ConfigurationProcessor}
	 * @param logger instance of {@link EcmLogger}
	 * @param processName short name of process (to be recorded with logs)
	 * @throws EcmException if {@link ConfigurationProcessor#process()} throws {@link EcmException}
	 */
	private static void process ( Class<? extends ConfigurationProcessor> configurationProcessorClass, EcmLogger logger, String processName ) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException, EcmException {
		logger.info(processName + " starts.");

		// Each processor needs a public no-argument constructor. Otherwise the failure is logged
		// and the next processor runs.
		ConfigurationProcessor configurationProcessor = configurationProcessorClass.getConstructor().newInstance();

		StopWatch stopwatch = new StopWatch(processName).start();

		configurationProcessor.process();

		stopwatch.end();

		logger.info(processName + " ends.");

		// duration is in milliseconds
		if ( stopwatch.getDuration() > 2000L ) {
			logger.warning(String.format("%s takes too long : %.3f second(s)", processName, stopwatch.getDuration() / 1000.0));
		}
	}

	/**
	 * Finds all subtypes of {@link ConfigurationProcessor}, calls {@link #process(Class, EcmLogger, String)}
	 * with those subtypes and resolves all exceptions thrown in that particular process.
	 * All processes are executing sequentially.
	 *
	 * @param logger instance of {@link EcmLogger}
	 */
	private static void processConfigurationProcessors ( EcmLogger logger ) {
		// Processors run one after another, in the order of the collection returned here.
		Collection<Class<? extends ConfigurationProcessor>> configurationProcessorsClasses = ReflectionUtils.findClassesByType(ConfigurationProcessor.class);

		for ( Class<? extends ConfigurationProcessor> configurationProcessorClass : configurationProcessorsClasses ) {
			String processName = "Configuration processing <" + configurationProcessorClass.getName() + ">";

			try {
				process(configurationProcessorClass, logger, processName);
			} catch ( EcmException e ) {
				logger.error(processName + " ended unsucessfully.", e);
				logger.info("Exiting because of a configuration processing error");

				System.exit(1);
			} catch ( Exception e ) {
				logger.warning(processName + " ended unsucessfully.");
				logger.error(e);
			}
		}
	}

	/**
	 * Executes {@link #validateValidatableConfigurationObjects(EcmLogger)} and {@link #processConfigurationProcessors(EcmLogger)}, sequentially.
	 */
	public static void process ( ) {
		// Called from ConfigurationManager's static initializer, so it runs once and the
		// ConfigurationManager getters are already usable.
		EcmLogger logger = EcmLogger.of(ConfigurationProcessingManager.class);

		// Validation covers every object before any processor runs, so processors run only when no
		// configuration error was found.
		validateValidatableConfigurationObjects(logger);

		processConfigurationProcessors(logger);
	}
}
