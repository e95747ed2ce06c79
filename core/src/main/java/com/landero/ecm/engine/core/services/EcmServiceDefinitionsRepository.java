package com.landero.ecm.engine.core.services;

import com.landero.ecm.engine.util.StringUtils;
import com.landero.ecm.engine.util.ClassUtils;
import com.landero.ecm.engine.core.exceptions.EcmException;
import com.landero.ecm.engine.core.exceptions.NonPermittedNullParameterException;
import com.landero.ecm.engine.core.util.reflections.ReflectionUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Repository of service providers definitions
 */
class EcmServiceDefinitionsRepository {

	/**
	 * Service providers implementation classes
	 */
	private final Map<Class<? extends EcmService>, Class<? extends EcmService>> serviceProvidersDefinitions = initialize();

	/**
	 * Gets the initial service definitions
	 *
	 * @return
	 */
	private synchronized Map<Class<? extends EcmService>, Class<? extends EcmService>> initialize() {
		// Defaults are loaded first and non-defaults second, so a non-default provider replaces
		// the default for the same service.
		Map<Class<? extends EcmService>, Class<? extends EcmService>> serviceDefinitions = new HashMap<>();
		serviceDefinitions.putAll(getServiceProvidersDefinitions(true));
		serviceDefinitions.putAll(getServiceProvidersDefinitions(false));
		return serviceDefinitions;
	}

	/**
	 * Verify if the class is a service provider and correct.
	 *
	 * @param serviceProviderClass
	 *            Class to verify
	 * @param serviceProviderAnnotation
	 *            Annotation
	 * @param filterOnlyDefaultServiceProviders
	 *            If true, the method will verify only service providers that
	 *            has annotation property "isDefault" set on true. If false it
	 *            will verify only service providers that has annotation
	 *            property "isDefault" set on false.
	 * @return
	 */
	private boolean isProperServiceProviderClass(Class<?> serviceProviderClass,
			EcmServiceProvider serviceProviderAnnotation, boolean filterOnlyDefaultServiceProviders) {
		// Keeps only providers whose isDefault matches the current pass. A provider that does not
		// implement its declared forService is skipped without error.
		if (serviceProviderAnnotation.isDefault() != filterOnlyDefaultServiceProviders) {
			return false;
		}
		return ClassUtils.implementsInterface(serviceProviderClass, serviceProviderAnnotation.forService());
	}

	/**
	 * Find all service providers.
	 *
	 * @param filterOnlyDefaultServiceProviders
	 *            If true, the method will include only service providers that
	 *            has annotation property "isDefault" set on true. If false it
	 *            will include only service providers that has annotation
	 *            property "isDefault" set on false.
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private Map<Class<? extends EcmService>, Class<? extends EcmService>> getServiceProvidersDefinitions(
			boolean filterOnlyDefaultServiceProviders) {
		Map<Class<? extends EcmService>, Class<? extends EcmService>> serviceDefinitions = new HashMap<>();
		Collection<Class<?>> serviceProvidersClasses = ReflectionUtils
				.findClassesByAnnotation(EcmServiceProvider.class);
		// Within one pass, several providers for the same service overwrite each other. Which one
		// remains follows the iteration order of the scan result.
		for (Class<?> serviceProviderClass : serviceProvidersClasses) {
			EcmServiceProvider serviceProviderAnnotation = serviceProviderClass.getAnnotation(EcmServiceProvider.class);
			if (!isProperServiceProviderClass(serviceProviderClass, serviceProviderAnnotation,
					filterOnlyDefaultServiceProviders)) {
				continue;
			}
			// The cast is unchecked, but isProperServiceProviderClass has already confirmed that
			// the class implements forService.
			serviceDefinitions.put(serviceProviderAnnotation.forService(), (Class<EcmService>) serviceProviderClass);
		}
		return serviceDefinitions;
	}

	/**
	 * Configure service provider implementation.
	 *
	 * @param serviceClass
	 * @param serviceProviderClass
	 * @throws EcmException
	 */
	synchronized void register(Class<? extends EcmService> serviceClass,
			Class<? extends EcmService> serviceProviderClass) throws EcmException {
		// Replaces any earlier definition, including scanned ones.
		if (!ClassUtils.implementsInterface(serviceProviderClass, serviceClass)) {
			throw new EcmServiceProviderDefinitionException(
					serviceProviderClass.getName() + " does not implement " + serviceClass.getName() + " interface.");
		}
		serviceProvidersDefinitions.put(serviceClass, serviceProviderClass);
	}

	/**
	 * Configure service provider implementation.
	 *
	 * @param serviceClassName
	 * @param serviceProviderClassName
	 * @throws EcmException
	 */
	@SuppressWarnings("unchecked")
	synchronized void register(String serviceClassName, String serviceProviderClassName) throws EcmException {
		// Blank names are rejected the same way as null ones, and the exception names the method
		// "set".
		if (StringUtils.isBlank(serviceClassName)) {
			throw new NonPermittedNullParameterException(EcmServiceDefinitionsRepository.class, "set", "serviceClassName");
		}
		if (StringUtils.isBlank(serviceProviderClassName)) {
			throw new NonPermittedNullParameterException(EcmServiceDefinitionsRepository.class, "set", "serviceProviderClassName");
		}
		try {
			// Both names must resolve through Class.forName. A failed lookup or any other
			// exception surfaces as an EcmServiceProviderDefinitionException.
			Class<?> serviceClass = Class.forName(serviceClassName);
			if(!ClassUtils.implementsInterface(serviceClass, EcmService.class)) {
				throw new EcmServiceProviderDefinitionException(serviceClassName + " does not implement " + EcmService.class.getName() + " interface.");			
			}			
			Class<?> serviceProviderClass = Class.forName(serviceProviderClassName);
			this.register((Class<? extends EcmService>) serviceClass, (Class<? extends EcmService>) serviceProviderClass);
		} catch (EcmServiceProviderDefinitionException e) {
			// Rethrown as is so the generic handler below does not replace its message.
			throw e;
		} catch (Exception e) {
			throw new EcmServiceProviderDefinitionException(
					"Error defining service provider definition : " + serviceClassName + " : " + serviceProviderClassName);
		}
	}

	/**
	 * @param serviceClass
	 * @return dedicated ECMService implementation for the specified service
	 */
	@SuppressWarnings("unchecked")
	synchronized <T extends EcmService> Class<T> get(Class<T> serviceClass) {
		// Returns null when no provider is defined for the service.
		return (Class<T>) serviceProvidersDefinitions.get(serviceClass);
	}

}
