package com.landero.ecm.engine.config;

import com.landero.ecm.engine.objects.Nameable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * System configuration defines objects, services and parameters needed for ECM
 * engine. Configuration provides access to parameters/services/objects via key,
 * names for objects.
 *
 */
public interface Configuration {
    
    /**
     * Get parameter by key.
     *
     * @param key
     * @return Parameter
     */
    public String getParameterValue(String key);
    
    /**
     * Get repeating parameter values by key.
     * 
     * @param key
     * @return Parameter values
     */
    public List<String> getParameterValues(String key);
    
    /**
     * Get all parameters.
     *
     * @return Parameters
     */
    public Map<String, ConfigurationParameter> getParameters();
    
    /**
     * Each name maps to all of its values, in list form.
     */
    public Map<String, List<ConfigurationParameter>> getRepeatingParameters();
    
    /**
     * Get service by interface name.
     *
     * @param interfaceName
     * @return Service
     */
    public String getService(String interfaceName);
    
    /**
     * Services keyed by interface name, the same keys accepted by getService.
     */
    public Map<String, String> getServices();
    
    public Map<String, List<Object>> getObjects();
    
    /**
     * All configured objects assignable to the given type, as a typed list.
     */
    public <T> List<T> getObjects(Class<T> clazz);
    
    /**
     * Lookup by type and name, which is why the type must be Nameable.
     */
    public <T extends Nameable> T getObject(Class<T> clazz, String name);
    
    /**
     * The type keys under which getObjects() groups its lists.
     */
    public Collection<String> getObjectTypes();

}
