package com.landero.ecm.engine.objects;

import com.landero.ecm.engine.exceptions.EcmException;

import java.util.Locale;

/**
 * Static interface for changing attribute name objects of different classes. In case of unsupported values or not settable attribute, uses 
 * UnsupportedOperationException. Should be served as is on pair with {@link Accessible} interface.
 */
public interface Mutable {

	/**
	 * Associates the specified attribute name in this map. If the map previously contained a mapping for the key, the old value is replaced by the specified value.
	 * @param attributeName attribute which corresponds to specified value.
	 * @param value corresponding value. It should be null if attribute should not have assigned any value.
	 * @throws EcmException if system cannot assign value to provided attribute.
	 */
	void set(String attributeName, Object value) throws EcmException;

	/**
	 * Associates the specified attribute name in this map. If the map previously contained a mapping for the key, the old value is replaced by the specified value.
	 * <br> Default implementation calls {@link #set(String, Object)}
	 * @param attributeName attribute which corresponds to specified value.
	 * @param value corresponding value. It should be null if attribute should not have assigned any value.
	 * @param locale localization locale
	 * @throws EcmException if system cannot assign value to provided attribute.
	 */
	default void set(String attributeName, Object value, Locale locale) throws EcmException {
		set(attributeName, value);
	}
	
}
