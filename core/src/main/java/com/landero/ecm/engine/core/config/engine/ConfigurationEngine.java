/*
 * Holds everything merged from parsed configuration files and builds the configured objects from
 * it. The reader calls add once per file, then createObjects once. A later add replaces map
 * entries, so a later-added file wins for parameters, services and namespace prefixes, while
 * repeating values and object definitions accumulate. createObjects instantiates each definition,
 * fills its attributes, records per-object error messages, and indexes the object by class name
 * and by class plus id; the Configuration getters read those indexes.
 */
package com.landero.ecm.engine.core.config.engine;

import com.landero.ecm.engine.io.IOConstants;
import com.landero.ecm.engine.core.config.Configuration;
import com.landero.ecm.engine.core.config.ConfigurationException;
import com.landero.ecm.engine.core.logging.EcmLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ConfigurationEngine implements Configuration {

	private List<XmlIncludePath> includePaths = new ArrayList<>();
	private Map<String, XmlNameSpace> namespaces = new HashMap<>();
	private List<XmlObject> xmlObjects = new ArrayList<>();
	/**
	 * Top-level objects, grouped by the fully qualified name of their concrete class, in
	 * definition order.
	 */
	private Map<String, List<Object>> objects = new HashMap<>();
	/**
	 * Objects that have an id, keyed by createUniqueId of their concrete class and that id.
	 */
	private Map<String, Object> identifiableObjects = new HashMap<>();
	private Map<String, String> parameters = new HashMap<>();
	private Map<String, List<String>> repeatingParameters = new HashMap<>();
	private Map<String, String> services = new HashMap<>();
	/**
	 * Per-object lists of attribute messages, keyed by the created object, nested objects
	 * included.
	 */
	private Map<Object, List<String>> configurationObjectErrors = new HashMap<>();

	/**
	 * Include paths are kept only for toString; ConfigurationEngineReader follows them itself
	 * before the file is added.
	 */
	private void add(XmlIncludePath element) {
		includePaths.add(element);
	}

	private void add(XmlNameSpace element) {
		namespaces.put(element.getPrefix(), element);
	}

	private void add(XmlObject element) {
		xmlObjects.add(element);

	}

	private void add(XmlParameter element) {
		parameters.put(element.getName(), element.getValue());
	}

	/**
	 * Appends each occurrence, so two elements named k with values a and b give k -> [a, b].
	 */
	private void add(XmlRepeatingParameter element) {
		List<String> values = repeatingParameters.get(element.getName());
		if (values == null)
			values = new ArrayList<>();
		values.add(element.getValue());
		repeatingParameters.put(element.getName(), values);
	}

	private void add(XmlService element) {
		services.put(element.getInterface(), element.getImplementation());
	}

	/**
	 * For class com.example.Foo and id main this gives com.example.Foo###main, so equal ids under
	 * different classes do not collide.
	 */
	private String createUniqueId(Class<?> clazz, String id) {
		return new StringBuilder(clazz.getName()).append("###").append(id).toString();
	}

	void add(XmlConfigurationFile configurationFile) {
		configurationFile.getIncludePaths().stream().forEach(this::add);
		configurationFile.getNamespaces().stream().forEach(this::add);
		configurationFile.getObjects().stream().forEach(this::add);
		configurationFile.getParameters().stream().forEach(this::add);
		configurationFile.getRepeatingParameters().stream().forEach(this::add);
		configurationFile.getServices().stream().forEach(this::add);
	}

	/**
	 * Sets plain parameters first, then builds each nested object recursively and assigns it to
	 * the field named by its id. A failed assignment adds a message and the loop goes on; an
	 * unknown nested class stops the whole build.
	 */
	private List<String> initializeObjectAttributes(EcmLogger logger, Object object, XmlObject xmlObject)
			throws ConfigurationException {
		List<String> errors = new ArrayList<>();
		for (XmlParameter parameter : xmlObject.getParameters())
			try {
				ConfigurableClassesManager.setValue(object, parameter.getName(), parameter.getValue());
			} catch (AttributeUninitializedException e) {
				errors.add(e.getErrorMessage());
			}

		for (XmlObject xmlSubObject : xmlObject.getObjects())
			try {
				Class<? extends Object> objectClass = Class.forName(xmlSubObject.getType());
				Object subObject = createObject(logger, xmlSubObject, objectClass);
				// A nested object without an id makes setValue throw NullPointerException, which
				// createObject turns into a ConfigurationException.
				ConfigurableClassesManager.setValue(object, xmlSubObject.getId(), subObject);
			} catch (ClassNotFoundException e) {
				String id = xmlSubObject.getId();
				throw new ConfigurationException(
						"Undefined configuration object class for object " + xmlSubObject.getType(),
						id != null ? " id=" : null, id);
			} catch (AttributeUninitializedException e) {
				errors.add(e.getErrorMessage());
			}
		return errors;
	}

	/**
	 * Requires a public no-argument constructor. The error list is recorded even when empty, so
	 * getConfigurationErrors returns a list for every object built here.
	 */
	private Object createObject(EcmLogger logger, XmlObject xmlObject, Class<? extends Object> objectClass)
			throws ConfigurationException {
		try {
			Object object = objectClass.getConstructor().newInstance();
			List<String> errors = initializeObjectAttributes(logger, object, xmlObject);
			configurationObjectErrors.put(object, errors);
			return object;
		} catch (ConfigurationException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new ConfigurationException(e.getMessage());
		}
	}

	/**
	 * The first class that cannot be found ends the loop with a ConfigurationException; other
	 * failures come out of createObject.
	 */
	public void createObjects(EcmLogger logger) throws ConfigurationException {
		for (XmlObject xmlObject : xmlObjects) {
			try {
				Class<? extends Object> objectClass = Class.forName(xmlObject.getType());

				Object object = createObject(logger, xmlObject, objectClass);
				List<Object> existingObjects = objects.get(objectClass.getName());
				if (existingObjects == null) {
					existingObjects = new ArrayList<>();
				}
				existingObjects.add(object);
				objects.put(objectClass.getName(), existingObjects);
				if (xmlObject.getId() != null)
					identifiableObjects.put(createUniqueId(objectClass, xmlObject.getId()), object);
			} catch (ClassNotFoundException e) {
				String id = xmlObject.getId();
				throw new ConfigurationException(
						"Undefined configuration object class for object " + xmlObject.getType(),
						id != null ? " id=" : null, id);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		text.append("=== Configuration start ===").append(IOConstants.LINE_SEPARATOR);

		includePaths.stream().map(Object::toString).map(s -> new StringBuilder(s).append(IOConstants.LINE_SEPARATOR))
				.forEach(text::append);
		namespaces.values().stream().map(Object::toString)
				.map(s -> new StringBuilder(s).append(IOConstants.LINE_SEPARATOR)).forEach(text::append);

		xmlObjects.stream().map(Object::toString).map(s -> new StringBuilder(s).append(IOConstants.LINE_SEPARATOR))
				.forEach(text::append);
		parameters.entrySet().stream()
				.map(e -> new StringBuilder("Parameter : ").append(e.getKey()).append("=").append(e.getValue())
						.append(IOConstants.LINE_SEPARATOR).toString())
				.forEach(text::append);
		repeatingParameters.entrySet().stream()
				.map(e -> new StringBuilder("Parameter : ").append(e.getKey()).append("=").append(e.getValue())
						.append(IOConstants.LINE_SEPARATOR).toString())
				.forEach(text::append);
		services.entrySet().stream()
				.map(e -> new StringBuilder("Service : ").append(e.getKey()).append("=").append(e.getValue())
						.append(IOConstants.LINE_SEPARATOR).toString())
				.forEach(text::append);
		text.append("=== Configuration end ===");
		return text.toString();
	}

	@Override
	public String getParameterValue(String key) {
		// Returns null when the key is absent or was given a null value.
		if (parameters.get(key) == null)
			return null;
		String value = parameters.get(key);
		return value == null ? "" : value;
	}

	@Override
	public List<String> getParameterValues(String key) {
		Collection<String> value = repeatingParameters.get(key);
		// Returns a copy, so callers cannot change the stored values; an unknown key gives an
		// empty list.
		return value == null ? Collections.emptyList() : new ArrayList<String>(value);
	}

	@Override
	public Map<String, String> getParameters() {
		return new HashMap<>(parameters);
	}

	@Override
	public Map<String, List<String>> getRepeatingParameters() {
		// The map is copied, but its value lists are the engine's own.
		return new HashMap<>(repeatingParameters);
	}

	@Override
	public String getService(String interfaceName) {
		return services.get(interfaceName);
	}

	@Override
	public Map<String, String> getServices() {
		return new HashMap<>(services);
	}

	@Override
	public Map<String, List<Object>> getObjects() {
		return new HashMap<>(objects);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> getObjects(Class<T> clazz) {
		// Looks up by the given class's name, so asking for an interface or superclass finds
		// nothing. The stored list itself is returned, not a copy.
		List<T> data = (List<T>) objects.get(clazz.getName());
		return data == null ? Collections.emptyList() : data;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getObject(Class<T> clazz, String id) {
		if (id == null)
			return null;
		return (T) identifiableObjects.get(createUniqueId(clazz, id));
	}

	@Override
	public List<String> getObjectTypes() {
		return List.copyOf(objects.keySet());
	}

	@Override
	public boolean isParameterDefined(String key) {
		if (parameters.get(key) != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isRepeatingParameterDefined(String key) {
		// True only when at least one value was read for the key.
		if (repeatingParameters.get(key) != null) {
			if (!repeatingParameters.get(key).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<String> getConfigurationErrors(Object object) {
		return configurationObjectErrors.get(object);
	}

}
