package com.landero.ecm.engine.config;

import com.landero.ecm.engine.exceptions.EcmException;
import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.objects.Nameable;
import com.landero.ecm.engine.services.EcmServiceManager;
import com.landero.ecm.engine.util.ReflectionUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Configuration manager enables configuration of ECM engine and provides
 * access to configuration data.
 *
 */
public class ConfigurationManager {

    /**
     * Set once by the static initializer; the accessors below read it without further checks.
     */
    private static Configuration cfg;

    static {
        try {
            // Initializes EcmServiceManager, and with it the service provider definitions, before
            // the reader and loggers are looked up.
            Class.forName(EcmServiceManager.class.getName());
            // Loading also validates configuration objects and may exit the process on a
            // configuration error.
            cfg = ConfigurationLoader.loadConfiguration();
            // Processors run after cfg is assigned, so they can read configuration through this
            // class's accessors.
            processConfigurationData();
        } catch (ClassNotFoundException e) {
            System.exit(1);
        }
    }

    private ConfigurationManager() {
    }

    private static void processConfigurationData() {
        EcmLogger logger = EcmServiceManager.getLogger(ConfigurationManager.class);
        // Every ConfigurationProcessor class found is created with its no-argument constructor and
        // run in the order returned. One that can't be instantiated is logged and skipped. One
        // that throws EcmException ends the JVM with status 1.
        List<Class<? extends ConfigurationProcessor>> configurationProcessorsClasses = ReflectionUtils.findClassesByType(ConfigurationProcessor.class);
        
        for (Class<? extends ConfigurationProcessor> configurationProcessorClass : configurationProcessorsClasses) {
            try {
                logger.info("Configuration processing <" + configurationProcessorClass.getName() + " start.");
                ConfigurationProcessor configurationProcessor = configurationProcessorClass.newInstance();
                configurationProcessor.process();
                logger.info("Configuration processing <" + configurationProcessorClass.getName() + " end.");
            } catch (InstantiationException | IllegalAccessException e) {
                logger.error(e);
            } catch (EcmException e) {
                logger.error(e);
                logger.error("Exiting because of a configuration processing error");
                System.exit(1);
            }
        }
    }

    /**
     * Get parameter by key.
     *
     * @param key
     * @return Parameter
     */
    public static String getParameterValue(String key) {
        return cfg.getParameterValue(key);
    }
    
    public static Collection<String> getParameterValues(String key) {
        return cfg.getParameterValues(key);
    }

    /**
     * Get service by class name.
     *
     * @param clazz Class for the service
     * @return Service
     */
    public static String getService(Class<?> clazz) {
        // Services are keyed by the fully qualified class name.
        return cfg.getService(clazz.getName());
    }

    /**
     * Get service by interface name.
     *
     * @param className
     * @return Service
     */
    public static String getService(String className) {
        return cfg.getService(className);
    }

    /**
     * Get all services.
     *
     * @return Services
     */
    public static Map<String, String> getServices() {
        return cfg.getServices();
    }

    /**
     * Get configuration objects by type
     *
     * @param <T> Objects type
     * @param clazz
     * @return Objects
     */
    public static <T> List<T> getObjects(Class<T> clazz) {
        return cfg.getObjects(clazz);
    }

    /**
     * Get configuration object by type and name (key).
     *
     * @param <T> Object type
     * @param clazz Class for the object
     * @param name Object name
     * @return Object
     */
    public static <T extends Nameable> T getObject(Class<T> clazz, String name) {
        return cfg.getObject(clazz, name);
    }

    /**
     * Dump configuration.
     *
     * @return Configuration
     */
    public static String dump() {
        return cfg.toString();
    }
}
