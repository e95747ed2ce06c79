package com.landero.ecm.engine.core.services;

import com.landero.ecm.engine.core.exceptions.EcmException;
import com.landero.ecm.engine.core.exceptions.NonPermittedNullParameterException;
import com.landero.ecm.engine.core.logging.EcmLogger;
import com.landero.ecm.engine.core.util.reflections.ReflectionUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Singleton class to get the service provider instance.
 * Repository can be configured before getting service provider.
 * Using method getServiceProvider getting the instance of the service provider, or creating it using the name of service 
 * provider implementation derived from implementation configurator.
 */
public class EcmServiceManager {

	/**
	 * Service providers
	 */
	private static final Map<Class<? extends EcmService>, EcmService> serviceProviders = new HashMap<>();
	/**
	 * Configuration repository of service providers.
	 */
	private static final EcmServiceDefinitionsRepository serviceProvidersDefinitions = new EcmServiceDefinitionsRepository();

	static {
		// Runs after both static fields above are initialized, so the repository's classpath scan
		// has already happened when this logs.
		logServiceProvidingInfo();
	}

	private static void logServiceProvidingInfo() {
		EcmLogger logger = EcmLogger.of(EcmServiceManager.class);

		logger.info("======== Classpath ========");
		// Logs each classpath entry and each annotated provider once, when the class is first
		// loaded.
		String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
		Stream.of(paths).forEach(logger::info);

		logger.info("==== Service Providers ====");
		Collection<Class<?>> serviceProvidersClasses = ReflectionUtils.findClassesByAnnotation(EcmServiceProvider.class);
		serviceProvidersClasses.stream().forEach(clazz -> logger.info(clazz.getName()));
		logger.info("===========================");
	}

	private EcmServiceManager() {

	}

	/**
	 * Configure service provider implementation. Can be used to override the
	 * default service provider implementation.
	 * 
	 * @param serviceClassName
	 * @param serviceProviderClassName Name of the implementation for the service
	 * @throws EcmException
	 */
	public static void registerService(String serviceClassName, String serviceProviderClassName) throws EcmException {
		serviceProvidersDefinitions.register(serviceClassName, serviceProviderClassName);
	}

	/**
	 * Configure service provider implementation. Can be used to override the
	 * default service provider implementation.
	 * @param serviceClass
	 * @param serviceProviderClass Implementation of the service
	 * @throws EcmException
	 */
	public static void registerService(Class<? extends EcmService> serviceClass, Class<? extends EcmService> serviceProviderClass) throws EcmException {
		// Null classes are rejected here, before they reach the repository.
		if (serviceClass == null) {
			throw new NonPermittedNullParameterException(EcmServiceDefinitionsRepository.class, "set", "serviceClass");
		}
		if (serviceProviderClass == null) {
			throw new NonPermittedNullParameterException(EcmServiceDefinitionsRepository.class, "set", "serviceProviderClass");
		}
		serviceProvidersDefinitions.register(serviceClass, serviceProviderClass);
	}

	/**
	 * Creates new instance of service provider. Default service provider
	 * definition will be used if it is not configured otherwise.
	 * 
	 * @param clazz
	 * @return the new instance, or null if it could not be created
	 */
	private synchronized static <T extends EcmService> T createServiceProvider(Class<T> clazz) {
		// Needs a public no-argument constructor. A missing definition, a missing constructor or
		// an exception from the constructor all result in null.
		try {
			Class<T> implementationClass = serviceProvidersDefinitions.get(clazz);
			return implementationClass.getConstructor().newInstance();
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Singleton pattern. Gets the one and only instance of requested service
	 * provider using default implementation. If the instance was not already
	 * created it will be created using default implementation.
	 * 
	 * @param clazz
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <T extends EcmService> T getServiceProvider(Class<T> clazz) {
		// Instances are cached per service class, so registering a provider later does not replace
		// an instance already returned. A null result is stored as well, but get then yields null
		// again, so the next call retries creation.
		T serviceProvider = (T) serviceProviders.get(clazz);
		if (serviceProvider == null) {
			serviceProvider = createServiceProvider(clazz);
			serviceProviders.put(clazz, serviceProvider);
		}
		return serviceProvider;
	}

}
