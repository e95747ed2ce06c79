package com.landero.ecm.engine.services;

import com.landero.ecm.engine.exceptions.EcmException;
import com.landero.ecm.engine.i18n.TextManager;
import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.logging.LoggerDefault;
import com.landero.ecm.engine.logging.LoggingManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Class of utility methods inspired with Java SE ServiceLoader class. <ul> Differences : 
 * <li /> Facilities enables creating only one instance of implementation class per service
 * <li /> Facilities enables multiple definitions of service providers.
 * </ul>
 * Ordering rules for several already containing interface implementations:<ol> 
 * <li /> {@link EcmServiceProvider} annotation without "isDefault == true" flag takes precedence over one with that flag.
 * </ol>
 */
public class EcmServiceManager {

	/**
	 * Static constructor.
	 */
	static {
		// Load service provider definitions. If initialization fails, programs must stop to guarantee proper work and avoiding unexpected failures.
		try {
			// Class.forName initializes the definitions class and runs its static initializer. If
			// the class is missing, the JVM exits with status 1.
			Class.forName(EcmServiceManagerDefinitions.class.getName());
		} catch (ClassNotFoundException e) {
			System.exit(1);
		}
	}

	/**
	 * Repository of already instantiated service providers.
	 */
	private static final Map<Class<? extends EcmService>, EcmService> serviceProviders = new HashMap<>();

	/**
	 * Prevent class from instantiation.
	 */
	private EcmServiceManager() {
	}

	/**
	 * Register service provider definition. Define service/serviceProvider class names.
	 * @param serviceClassName
	 * @param serviceProviderClassName
	 */
	public static void registerService(String serviceClassName, String serviceProviderClassName) throws EcmException {
		// An instance already created for this service stays cached and is still returned.
		EcmServiceManagerDefinitions.set(serviceClassName, serviceProviderClassName);
	}
	
	/**
	 * Create service provider instance for provided service class type. In case of unprovided service provider definition returns null value.
	 * @param <T> service type
	 * @param serviceClass service class object
	 * @return created service provider for provided service
	 */
	private static synchronized <T extends EcmService> T createServiceProvider(Class<T> serviceClass) {
		// Any failure, such as no definition, no accessible no-argument constructor or a throwing
		// constructor, yields null instead of an exception.
		try {
			Class<T> serviceProviderClass = EcmServiceManagerDefinitions.get(serviceClass);
			return serviceProviderClass.newInstance();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Gets service for provided service class. If service provider for provided service class has not been used, then creates new one, otherwise returns service provider alredy created for provided service class.
	 * @param <T> service type
	 * @param serviceClass service class object
	 * @return required service provider
	 */
	public static synchronized <T extends EcmService> T getServiceProvider(Class<T> serviceClass) {
		T serviceProvider = (T) serviceProviders.get(serviceClass);
		if (serviceProvider == null) {
			serviceProvider = createServiceProvider(serviceClass);
			// A null result is cached too, so creation is not retried and later calls also return
			// null.
			serviceProviders.put(serviceClass, serviceProvider);
		}
		return serviceProvider;
	}
	
	/**
	 * Returns logging manager service provider
	 * @return logging manager service provider, or <code>null</code> if non has registered.
	 */
	static LoggingManager getLoggingManager() {
		// Package-private; other classes obtain loggers through getLogger.
		return getServiceProvider(LoggingManager.class);
	}

	/**
	 * Returns text manager service provider
	 * @return text manager service provider, or <code>null</code> if non has registered.
	 */
	public static TextManager getTextManager() {
		return getServiceProvider(TextManager.class);
	}
	
	/**
	 * Returns logger for provided class or {@link LoggerDefault#INSTANCE} if none logging facility has configured.
	 * It encapsulates logic of applying resolving applicable logger.
	 * @param loggerClass
	 * @return applicable logger to be used.
	 */
	public static EcmLogger getLogger(Class<?> loggerClass) {
		LoggingManager loggingManager = getLoggingManager();
		// Falls back to LoggerDefault.INSTANCE when no logging manager could be created.
		return loggingManager != null ? loggingManager.getLogger(loggerClass) : LoggerDefault.INSTANCE;
	}

}
