/*
 * Builds the engine configuration at startup. It asks the ConfigurationReader service provider for
 * the source named ecmengine, copies the result into an EcmConfiguration, logs its dump, and then
 * validates every object whose type implements Configurable. A read failure is logged and falls
 * back to an empty configuration, while a validation failure stops the JVM with exit status 1.
 * Callers use the static loadConfiguration, which always goes through the single instance.
 */
package com.landero.ecm.engine.config;

import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.services.EcmServiceManager;
import com.landero.ecm.engine.util.ClassUtils;

import java.util.List;

/**
 * Configuration loader enables configuration of ECM engine.
 *
 */
class ConfigurationLoader {
    
    private static final ConfigurationLoader INSTANCE = new ConfigurationLoader();
    private static final EcmLogger logger = EcmServiceManager.getLogger(ConfigurationLoader.class);

    private Configuration readConfiguration() {
        try {
            ConfigurationReader configurationReader = EcmServiceManager.getServiceProvider(ConfigurationReader.class);
            Configuration sourceConfiguration = configurationReader.read("ecmengine");
            return new EcmConfiguration(sourceConfiguration);
        } catch (Exception e) {
            logger.error(e);
            // Any exception, including one from the reader service, yields an empty configuration
            // so startup can continue.
            return new EcmConfiguration();
        }
    }

    /**
     * Configuration objects validation
     *
     * @param configuration Configuration
     */
    private void validateConfigurationObjects(Configuration configuration) {
        for (String objectTypeName : configuration.getObjectTypes()) {
            logger.info("Validating configuration objects of type " + objectTypeName);
            try {
                // Object type keys are treated as fully qualified class names. Names that don't
                // resolve throw ClassNotFoundException and are skipped. The cast is unchecked; the
                // implementsInterface test below is what filters out types that are not
                // Configurable.
                Class<? extends Configurable> clazz = (Class<? extends Configurable>) Class.forName(objectTypeName);
                if (ClassUtils.implementsInterface(clazz, Configurable.class)) {
                    List<? extends Configurable> configurationObjects = configuration.getObjects(clazz);
                    for (Configurable configurationObject : configurationObjects) {
                        logger.info("Validating : " + configurationObject.toString());
                        configurationObject.validate();
                    }
                }
            } catch (ClassNotFoundException e) {
                // Unknown types are skipped
            } catch (ConfigurationException e) {
                logger.error(e);
                logger.error("Exiting because of a configuration error");
                // The first invalid object ends the process, so objects after it are never
                // validated.
                System.exit(1);
            }
        }
    }

    /**
     * Load configuration data.
     *
     * @return Configuration data
     */
    private Configuration load() {
        Configuration configuration = readConfiguration();
        // Relies on EcmConfiguration.toString, which masks hidden parameter values before they
        // reach the log.
        logger.info("\n" + configuration);
        validateConfigurationObjects(configuration);
        return configuration;
    }

    /**
     * Load configuration.
     *
     * @return Configuration
     */
    static Configuration loadConfiguration() {
        return INSTANCE.load();
    }

}
