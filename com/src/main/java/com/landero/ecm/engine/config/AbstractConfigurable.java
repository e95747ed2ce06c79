/*
 * Sets fields of a configuration object by name through reflection, converting each value to the
 * field's type. Each failure is recorded as a message instead of being thrown. The messages
 * accumulate until validate() runs, which turns all of them into one ConfigurationException, so a
 * caller can apply many attributes and then see every problem at once.
 */
package com.landero.ecm.engine.config;

import com.landero.ecm.engine.datatypes.ObjectsConverter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for configuration classes.
 *
 */
public abstract class AbstractConfigurable implements Configurable {
    
    /**
     * Private and never cleared, so a message recorded by any set call is reported again by every
     * later validate call.
     */
    private List<String> errors = new ArrayList<>();
    

    @Override
    public void set(String attributeName, Object attributeValue) {
        if (attributeName == null) {
            this.addErrorMessage("UndefinedName");
            return;
        }

        try {
            // Returns null when no field has exactly this name, because the lookup compares names
            // case-sensitively.
            Field attribute = ConfigurableClassesManager.findField(this.getClass(), attributeName);
            if (attribute == null) {
                this.addErrorMessage("Attribute <" + attributeName + "> not found");
                return;
            }

            // Lets private fields be written; without it Field.set throws IllegalAccessException,
            // which the catch below would turn into an error message.
            attribute.setAccessible(true);

            if (attributeValue == null) {
                attribute.set(this, null);
            } else {
                //try to convert parameter value to the field type
                Object convertedValue = ObjectsConverter.convert(attribute.getType(), attributeValue);
                // If the converter returns null, the raw value is stored as given. A type mismatch
                // then makes Field.set throw IllegalArgumentException, which becomes an error
                // message below.
                attribute.set(this, convertedValue != null ? convertedValue : attributeValue);
            }
        } catch (Exception e) {
            this.addErrorMessage("Error setting parameter <" + attributeName + ">");
        }
    }

    /**
     * Add configuration error message.
     * Messages are collected by <code>set(attributeName, attributeValue)</code>
     * and reported by <code>validate()</code>.
     *
     * @param errorMessage Error message
     */
    public void addErrorMessage(String errorMessage) {
        this.errors.add(errorMessage);
    }

    @Override
    public void validate() throws ConfigurationException {
        if (!this.errors.isEmpty()) {
            ConfigurationException configurationException = new ConfigurationException();
            for (String error : this.errors) {
                configurationException.addMessages(" " + error + " in an configuration object of class <" + this.getClass().getName() + ">");
            }
            throw configurationException;
        }
    }

}
