package com.landero.ecm.engine.core.config;

import java.util.List;
import java.util.Map;

/**
 * Configuration data: parameters, repeating parameters, services and objects, with the errors found while the objects
 * were created from the configuration.
 */
public interface Configuration {

	/**
	 * Objects are keyed by fully qualified class name, and one class may have several objects.
	 */
	Map<String, List<Object>> getObjects();

	<T> List<T> getObjects(Class<T> clazz);

	<T> T getObject(Class<T> clazz, String id);

	List<String> getObjectTypes();

	Map<String, String> getParameters();

	Map<String, List<String>> getRepeatingParameters();

	String getParameterValue(String key);

	List<String> getParameterValues(String key);

	/**
	 * Maps an interface name to the name of its implementation.
	 */
	String getService(String interfaceName);

	Map<String, String> getServices();

	boolean isParameterDefined(String key);

	boolean isRepeatingParameterDefined(String key);

	/**
	 * @param object configuration object
	 * @return errors found while the object was filled from the configuration
	 */
	List<String> getConfigurationErrors(Object object);
}
