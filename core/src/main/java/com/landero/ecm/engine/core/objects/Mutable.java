package com.landero.ecm.engine.core.objects;

import com.landero.ecm.engine.core.exceptions.EcmException;

import java.util.Locale;

/**
 *
 * Interface for 'write' access to attribute values.
 *
 */
public interface Mutable {

    /**
     * Sets attribute value.
     *
     * @param attributeName Name of the attribute name.
     * @param attributeValue Attribute value to set.
     * @throws EcmException If there is an error while setting attribute.
     */
    default void set(String attributeName, Object attributeValue) throws EcmException {
        // Read-only implementations keep this default, so every write throws. The locale-taking
        // overload delegates here and throws too unless one of the two is overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the attribute, localize value for the given locale.
     *
     * @param attributeName Name of the attribute name.
     * @param attributeValue Attribute value to set.
     * @param locale Locale.
     * @throws EcmException If there is an error while setting attribute.
     */
    default void set(String attributeName, Object attributeValue, Locale locale) throws EcmException {
        set(attributeName, attributeValue);
    }
}
