/*
 * Collects the XML elements from one or more configuration files, merges them into lookup tables,
 * and then answers queries through the Configuration interface. Files are merged with
 * add(XmlConfigurationFile). Object definitions are only stored at that stage; createObjects later
 * turns them into instances grouped by their concrete class name. Single-valued parameters,
 * namespaces and services keep the last entry added for a key. Repeating parameters and object
 * definitions pile up in the order they were added.
 */
package com.landero.ecm.engine.config.engine;

import com.landero.ecm.engine.config.Configurable;
import com.landero.ecm.engine.config.Configuration;
import com.landero.ecm.engine.config.ConfigurationParameter;
import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.objects.Nameable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds configuration data
 */
final class ConfigurationEngine implements Configuration {
    private List<XmlIncludePath> includePaths = new ArrayList<>();
    /**
     * Keyed by prefix, so a later namespace with the same prefix replaces the earlier one.
     */
    private Map<String, XmlNameSpace> namespaces = new HashMap<>();
    private List<XmlObject> xmlObjects = new ArrayList<>();
    /**
     * Filled only by createObjects and keyed by the concrete class name, so it stays empty until
     * that call.
     */
    private Map<String, List<Object>> objects = new HashMap<>();
    /**
     * Keyed by parameter name; a later parameter with the same name overwrites the earlier one.
     */
    private Map<String, ConfigurationParameter> parameters = new HashMap<>();
    /**
     * Keyed by parameter name; each entry keeps every value in the order it was added.
     */
    private Map<String, List<ConfigurationParameter>> repeatings = new HashMap<>();
    /**
     * Maps an interface name to its implementation name; a repeated interface keeps the last
     * implementation.
     */
    private Map<String, String> services = new HashMap<>();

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
        parameters.put(element.getName(), element);
    }

    private void add(XmlRepeatingParameter element) {
        // Two repeating elements named "x" with values "a" then "b" end up as one list holding a
        // then b under "x".
        List<ConfigurationParameter> values = repeatings.get(element.getName());
        if (values == null) {
            values = new ArrayList<>();
        }
        values.add(element);
        repeatings.put(element.getName(), values);
    }

    private void add(XmlService element) {
        services.put(element.getInterface(), element.getImplementation());
    }


    /**
     * Each file's elements are merged category by category. The reader calls this for included
     * files before the file that includes them, so the including file's parameters, namespaces and
     * services override theirs.
     */
    void add(XmlConfigurationFile configurationFile) {
        configurationFile.getIncludePaths().stream().forEach(this::add);
        configurationFile.getNamespaces().stream().forEach(this::add);
        configurationFile.getObjects().stream().forEach(this::add);
        configurationFile.getParameters().stream().forEach(this::add);
        configurationFile.getRepeatingParameters().stream().forEach(this::add);
        configurationFile.getServices().stream().forEach(this::add);
    }

    /**
     * Each definition is loaded by class name and built with its no-argument constructor. The
     * "name" property is set first, then the definition's parameters in order. Any exception is
     * logged and that definition is skipped, so the remaining objects are still created. A second
     * call would add another instance of every object.
     */
    public void createObjects(EcmLogger logger) {
        for (XmlObject xmlObject : xmlObjects) {
            try {
                // The cast is unchecked. A class that is not Configurable fails with a
                // ClassCastException on the next line, and that exception is caught below.
                Class<? extends Configurable> objectClass = (Class<? extends Configurable>) Class.forName(xmlObject.getType());
                Configurable object = objectClass.newInstance();
                object.set("name", xmlObject.getName());
                for (XmlParameter parameter : xmlObject.getParameters()) {
                    object.set(parameter.getName(), parameter.getValue());
                }
                // Grouping uses the exact runtime class, so getObjects(Class) and getObject find
                // an instance only through its concrete class, not through a supertype or
                // interface.
                List<Object> existingObjects = objects.get(objectClass.getName());
                if (existingObjects == null) {
                    existingObjects = new ArrayList<>();
                }
                existingObjects.add(object);
                objects.put(objectClass.getName(), existingObjects);
            } catch (Exception e) {
                logger.error(e);
            }
        }
    }

    @Override
    public String toString() {
        // Single-valued parameters print through their own toString, and repeating lists through
        // List.toString of their elements. Hidden values therefore appear masked.
        StringBuilder text = new StringBuilder();
        /**
         * Configuration start
         */
        text.append("=== Configuration start ===\n");
        /**
         * Paths
         */
        includePaths.stream().map(Object::toString).map(s -> s + "\n").forEach(text::append);
        /**
         * Namespaces
         */
        namespaces.values().stream().map(Object::toString).map(s -> s + "\n").forEach(text::append);
        /**
         * Objects
         */
        xmlObjects.stream().map(Object::toString).map(s -> s + "\n").forEach(text::append);
        /**
         * Parameters
         */
        parameters.entrySet().stream().map(e -> "Parameter : " + e.getKey() + "=" + e.getValue() + "\n").forEach(text::append);
        /**
         * Repeating
         */
        repeatings.entrySet().stream().map(e -> "Parameter : " + e.getKey() + "=" + e.getValue() + "\n").forEach(text::append);
        /**
         * Services
         */
        services.entrySet().stream().map(e -> "Service : " + e.getKey() + "=" + e.getValue() + "\n").forEach(text::append);
        /**
         * Configuration end
         */
        text.append("=== Configuration end ===");
        return text.toString();
    }

    /**
     * Configuration Interface
     */
    @Override
    public String getParameterValue(String key) {
        // A missing key and a null value both give an empty string, so callers cannot tell them
        // apart.
        ConfigurationParameter parameter = parameters.get(key);
        String value = parameter == null ? null : parameter.getValue();
        return value == null ? "" : value;
    }

    @Override
    public List<String> getParameterValues(String key) {
        // Values come back in the order the repeating elements were added. A missing key gives an
        // immutable empty list; otherwise a new modifiable list is returned.
        List<ConfigurationParameter> parameterList = repeatings.get(key);
        Collection<String> value = parameterList == null ? null : parameterList.stream()
                .map(ConfigurationParameter::getValue)
                .collect(Collectors.toList());
        return value == null ? Collections.emptyList() : new ArrayList<>(value);
    }

    @Override
    public Map<String, ConfigurationParameter> getParameters() {
        // Shallow copy: the map is new but the parameter objects are the stored ones.
        return new HashMap<>(parameters);
    }

    @Override
    public Map<String, List<ConfigurationParameter>> getRepeatingParameters() {
        // Only the map is copied; the value lists are the same lists that add keeps appending to.
        return new HashMap<>(repeatings);
    }

    @Override
    public String getService(String interfaceName) {
        // Returns null for an interface with no configured service.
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

    @Override
    public <T> List<T> getObjects(Class<T> clazz) {
        // Returns the stored list itself rather than a copy. When nothing of that class was
        // created, it returns an immutable empty list.
        List<T> data = (List<T>) objects.get(clazz.getName());
        return data == null ? Collections.emptyList() : data;
    }

    /**
     * Matching ignores case and the first match in creation order wins. A null name, an unknown
     * class or no match all give null.
     */
    @Override
    public <T extends Nameable> T getObject(Class<T> clazz, String name) {
        if (name == null) {
            return null;
        }
        List<Object> data = objects.get(clazz.getName());
        if (data == null) {
            return null;
        }
        for (Object object : data) {
            if (object == null) {
                continue;
            }
            T nameable = (T) object;
            if (nameable.getName() != null && nameable.getName().equalsIgnoreCase(name)) {
                return nameable;
            }
        }
        return null;
    }

    @Override
    public Collection<String> getObjectTypes() {
        // This is a live key view of the internal map, not a copy.
        return objects.keySet();
    }
}
