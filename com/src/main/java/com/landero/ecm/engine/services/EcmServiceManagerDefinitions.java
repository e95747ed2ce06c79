package com.landero.ecm.engine.services;

import com.landero.ecm.engine.exceptions.EcmException;
import com.landero.ecm.engine.exceptions.NonPermittedNullParameterException;
import com.landero.ecm.engine.util.ClassUtils;
import com.landero.ecm.engine.util.ReflectionUtils;
import com.landero.ecm.engine.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides repository for services and provider definitions.
 */
class EcmServiceManagerDefinitions {

	/**
	 * Repository of service providers definitions. On case of repetition, newly defined one takes precedence.
	 */
	static final Map<Class<? extends EcmService>, Class<? extends EcmService>> serviceProvidersDefinitions = initialize();
	
	
	/**
	 * Prevent class from instantiation
	 */
	private EcmServiceManagerDefinitions() {}

	/**
	 * Initialize repository of service provider definitions. Non-default definitions override default ones.
	 * @return service provider definitions
	 */
	private static synchronized Map<Class<? extends EcmService>, Class<? extends EcmService>> initialize() {
		Map<Class<? extends EcmService>, Class<? extends EcmService>> serviceDefinitions = new HashMap<>();
		// Defaults go in first so that the non-default pass can replace them on the same key.
		// Swapping these two calls would reverse the precedence.
		serviceDefinitions.putAll(getServiceProvidersDefinitions(true));
		serviceDefinitions.putAll(getServiceProvidersDefinitions(false));
		return serviceDefinitions;
	}
	
	/**
	 * Checks whether provided class is proper service provider class to used as proper service provider definition.
	 * @param serviceProviderClass
	 * @param serviceProviderAnnotation
	 * @param filterOnlyDefaultServiceProviders
	 * @return <code>true</code> if provided class is proper service provider class, and otherwise <code>false</code>.
	 */
	private static boolean isProperServiceProviderClass(Class<?> serviceProviderClass, EcmServiceProvider serviceProviderAnnotation, boolean filterOnlyDefaultServiceProviders) {
		// Each pass keeps only providers whose isDefault flag equals the filter, so an annotated
		// class is collected in at most one of the two passes.
		if (serviceProviderAnnotation.isDefault() != filterOnlyDefaultServiceProviders) {
			return false;
		}
		// This is also false when forService is not an interface, so a provider annotated for a
		// plain class is dropped without notice.
		return ClassUtils.implementsInterface(serviceProviderClass, serviceProviderAnnotation.forService());
	}

	/**
	 * Searches based on {@link EcmServiceProvider} annotations all service provider definitions
	 * @param filterOnlyDefaultServiceProviders whether default or non-default service providers are collected
	 * @return service provider definitions found
	 */
	private static Map<Class<? extends EcmService>, Class<? extends EcmService>> getServiceProvidersDefinitions(boolean filterOnlyDefaultServiceProviders) {
		Map<Class<? extends EcmService>, Class<? extends EcmService>> serviceDefinitions = new HashMap<>();
		// If two providers in the same pass name one service, the later one overwrites the
		// earlier. Which one stays depends on the order of this list, and that order comes from a
		// set.
		List<Class<?>> serviceProvidersClasses = ReflectionUtils.findClassesByAnnotation(EcmServiceProvider.class);
		for (Class<?> serviceProviderClass : serviceProvidersClasses) {
			EcmServiceProvider serviceProviderAnnotation = serviceProviderClass.getAnnotation(EcmServiceProvider.class);
			if (!isProperServiceProviderClass(serviceProviderClass, serviceProviderAnnotation, filterOnlyDefaultServiceProviders)) {
				continue;
			}
			// The unchecked cast holds because the class was just confirmed to implement
			// forService, which is typed as an EcmService subtype.
			serviceDefinitions.put(serviceProviderAnnotation.forService(), (Class<? extends EcmService>)serviceProviderClass);
		}
		return serviceDefinitions;
	}
	
	/**
	 * Defines service provider class for provided service class.
	 * @param serviceClassName service interface class name
	 * @param serviceProviderClassName service provider class name
	 * @throws EcmException if a name is blank, a class cannot be loaded or does not implement required interface.
	 */
	public static synchronized void set(String serviceClassName, String serviceProviderClassName) throws EcmException {
		// Blank names are rejected before any class is loaded, so the map is left untouched on bad
		// input.
		if (StringUtils.isBlank(serviceClassName)) {
			throw new NonPermittedNullParameterException(EcmServiceManagerDefinitions.class, "set", "serviceClassName");
		}
		if (StringUtils.isBlank(serviceProviderClassName)) {
			throw new NonPermittedNullParameterException(EcmServiceManagerDefinitions.class, "set", "serviceProviderClassName");
		}
		try {
			// Class.forName initializes both classes, which runs their static initializers.
			Class<?> serviceClass = Class.forName(serviceClassName);
			Class<?> serviceProviderClass = Class.forName(serviceProviderClassName);
			// serviceClass must be an interface extending EcmService. A concrete class fails here
			// because implementsInterface accepts only interface targets.
			if (!ClassUtils.implementsInterface(serviceClass, EcmService.class)) {
				throw new ServiceProviderDefinitionException(serviceClassName + " does not implement " + EcmService.class.getName() + " interface.");
			}
			if (!ClassUtils.implementsInterface(serviceProviderClass, serviceClass)) {
				throw new ServiceProviderDefinitionException(serviceProviderClassName + " does not implement " + serviceClassName + " interface.");
			}
			// A later call for the same service replaces the earlier provider, including one found
			// by annotation scanning.
			serviceProvidersDefinitions.put((Class<? extends EcmService>)serviceClass, (Class<? extends EcmService>)serviceProviderClass);
		} catch (ServiceProviderDefinitionException e) {
			// Rethrown unchanged so that its specific message is not replaced by the generic one
			// below.
			throw e;
		} catch (Exception e) {
			// Covers ClassNotFoundException and any other failure while loading. The message names
			// both class names.
			throw new ServiceProviderDefinitionException("Error defining service provider definition : " + serviceClassName + " : " + serviceProviderClassName);
		}
	}

	/**
	 * Returns service provider definition for provided service class.
	 * @param <T>
	 * @param serviceClass
	 * @return service provider class for provided interface service.
	 */
	public static synchronized <T extends EcmService> Class<T> get(Class<T> serviceClass) {
		// Returns null when no provider is defined for serviceClass. The cast is unchecked; the
		// stored value is the provider class, which implements serviceClass.
		return (Class<T>) serviceProvidersDefinitions.get(serviceClass);
	}
	
}
