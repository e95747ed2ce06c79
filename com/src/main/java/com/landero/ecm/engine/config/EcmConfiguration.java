/*
 * Holds configuration in four maps: single parameters, repeating parameter lists, service
 * implementations keyed by interface name, and object lists keyed by fully qualified class name.
 * The copy constructor copies map entries, but the lists and parameter objects are shared with
 * whatever the source returned. Parameter and object-list lookups never return null; they
 * substitute UNDEFINED_PARAMETER_VALUE or an empty list instead. toString masks hidden parameter
 * values with asterisks for logging.
 */
package com.landero.ecm.engine.config;

import com.landero.ecm.engine.objects.Nameable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Default systems configuration holder.
 *
 */
class EcmConfiguration implements Configuration {
    
    private static final String UNDEFINED_PARAMETER_VALUE = "";
    
    private Map<String, List<Object>> objects = new HashMap<>();
    private Map<String, ConfigurationParameter> parameters = new HashMap<>();
    private Map<String, List<ConfigurationParameter>> repeatings = new HashMap<>();
    private Map<String, String> services = new HashMap<>();

    EcmConfiguration() {
        this.objects = new HashMap<>();
        this.parameters = new HashMap<>();
        this.repeatings = new HashMap<>();
        this.services = new HashMap<>();
    }

    EcmConfiguration(Configuration sourceConfiguration) {
        this();
        // Only the map entries are copied; each value list is the same instance the source
        // returned, so a change to it shows up in both.
        this.objects.putAll(sourceConfiguration.getObjects());
        this.parameters.putAll(sourceConfiguration.getParameters());
        this.repeatings.putAll(sourceConfiguration.getRepeatingParameters());
        this.services.putAll(sourceConfiguration.getServices());
    }

    // Parameters
    @Override
    public String getParameterValue(String key) {
        // A missing key and a parameter with a null value both give UNDEFINED_PARAMETER_VALUE, so
        // callers cannot tell an absent parameter from an unset one.
        ConfigurationParameter parameter = this.parameters.get(key);
        if (parameter == null) {
            return UNDEFINED_PARAMETER_VALUE;
        }
        String value = parameter.getValue();
        return value == null ? UNDEFINED_PARAMETER_VALUE : value;
    }

    @Override
    public List<String> getParameterValues(String key) {
        List<ConfigurationParameter> repeating = this.repeatings.get(key);
        if (repeating == null) {
            return Collections.emptyList();
        }
        // Values keep list order, and a parameter whose value is null contributes a null element.
        Collection<String> value = repeating.stream().map(ConfigurationParameter::getValue)
                .collect(Collectors.toList());
        return value == null ? Collections.emptyList() : new ArrayList<>(value);
    }

    @Override
    public Map<String, ConfigurationParameter> getParameters() {
        // Copies only the map; the parameter objects inside it are shared with this configuration.
        return new HashMap<>(this.parameters);
    }

    @Override
    public Map<String, List<ConfigurationParameter>> getRepeatingParameters() {
        return new HashMap<>(this.repeatings);
    }

    // Services
    @Override
    public String getService(String interfaceName) {
        return this.services.get(interfaceName);
    }

    @Override
    public Map<String, String> getServices() {
        return new HashMap<>(this.services);
    }

    // Objects
    @Override
    public Map<String, List<Object>> getObjects() {
        return new HashMap<>(this.objects);
    }

    @Override
    public <T> List<T> getObjects(Class<T> clazz) {
        // Matches the exact class name only, so objects stored under a subclass or interface name
        // are not found. The returned list is the stored one, not a copy.
        List<T> data = (List<T>) this.objects.get(clazz.getName());
        return data == null ? Collections.emptyList() : data;
    }

    @Override
    public <T extends Nameable> T getObject(Class<T> clazz, String name) {
        if (name == null) {
            return null;
        }
        List<Object> data = this.objects.get(clazz.getName());
        if (data == null) {
            return null;
        }
        for (Object object : data) {
            if (object == null) {
                continue;
            }
            T nameable = (T) object;
            // The match ignores case, and the first match in list order wins; for example, if Main
            // is stored before MAIN, a lookup for main returns Main. Null entries and null names
            // are skipped.
            if (nameable.getName() != null && nameable.getName().equalsIgnoreCase(name)) {
                return nameable;
            }
        }
        return null;
    }

    @Override
    public Collection<String> getObjectTypes() {
        // Returns the map's own key set, a view backed by the map, not a copy.
        return this.objects.keySet();
    }

    /**
     * Renders values a and b, with b hidden, as [a, ***].
     */
    private String getRepeatingValues(List<ConfigurationParameter> values) {
        return values.stream()
                .map(parameter -> parameter.isHidden() ? "***" : parameter.getValue())
                .collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append("=== Configuration start ===\n");
        // Each entry prints as Parameter : key=value, so a hidden key pwd prints as Parameter :
        // pwd=***. Entries follow HashMap iteration order, which is unspecified.
        this.parameters.entrySet().stream()
                .map(e -> "Parameter : " + e.getKey() + "=" + (e.getValue().isHidden() ? "***" : e.getValue().getValue()) + "\n")
                .forEach(text::append);
        // Repeating parameters use the same Parameter prefix, so in the dump they are told apart
        // only by their bracketed value list.
        this.repeatings.entrySet().stream()
                .map(e -> "Parameter : " + e.getKey() + "=" + getRepeatingValues(e.getValue()) + "\n")
                .forEach(text::append);
        this.services.entrySet().stream()
                .map(e -> "Service : " + e.getKey() + "=" + e.getValue() + "\n")
                .forEach(text::append);
        // Object lists print through List.toString, so each object's own toString decides what
        // appears, and no hidden masking applies here.
        this.objects.entrySet().stream()
                .map(e -> "Objects : " + e.getKey() + "=" + e.getValue() + "\n")
                .forEach(text::append);
        text.append("=== Configuration end ===");
        return text.toString();
    }
}
