package com.landero.ecm.engine.config;

/**
 * System parameters are used by engine in various functional objects.
 * Parameters can be repeating.
 *
 */
public interface ConfigurationParameter {
    
    public String getName();
    
    public String getValue();
    
    /**
     * Marks a parameter as hidden. It still has a name and a value.
     */
    public boolean isHidden();
    
}
