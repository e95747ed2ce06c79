package com.landero.ecm.engine.core.objects;

import com.landero.ecm.engine.core.exceptions.EcmException;

import java.util.Locale;

/**
 *
 * Interface for 'read' access to attribute values.
 *
 */
public interface Accessible {

    /**
     * Gets attribute value.
     *
     * @param attributeName Name of the attribute name to be retrieved.
     * @return Attribute value.
     * @throws EcmException If the error occurred while getting attribute value.
     */
    default Object get(String attributeName) throws EcmException {
        // Implementations that allow reading must override this, since the default rejects every
        // attribute name.
        throw new UnsupportedOperationException();
    }

    /**
     * Gets attribute value as string, for the given locale. The value is localized if it is Localizable.
     *
     * @param attributeName Name of the attribute name to be retrieved.
     * @param locale Locale for which attribute value is to be retrieved.
     * @return Attribute value.
     * @throws EcmException If the error occurred while getting attribute value.
     */
    default String toString(String attributeName, Locale locale) throws EcmException {
        Object value = get(attributeName);
        // A missing value gives null, not an empty string, so callers must check for null.
        if (value == null) {
            return null;
        }
        // Only Localizable values use the locale; any other value returns its plain toString for
        // every locale.
        return value instanceof Localizable l ? l.toString(locale) : value.toString();
    }

    /**
     * Gets attribute value as string.
     *
     * @param attributeName Name of the attribute name to be retrieved.
     * @return Attribute value.
     * @throws EcmException If the error occurred while getting attribute value.
     */
    default String toString(String attributeName) throws EcmException {
        Object value = get(attributeName);
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
