package com.landero.ecm.engine.objects;

import com.landero.ecm.engine.exceptions.EcmException;

import java.util.Locale;

/**
 * Static interface for accessing objects of different classes. In case of unsupported values, uses UnsupportedOperationException. Should be served as is 
 * on pair with {@link Mutable} interface.
 */
public interface Accessible {

	/**
	 * Returns value to which the specified attribute name is associated, or null if applicable interface implementation does not support attribute name. <br>
	 * Default implementation is throws {@link UnsupportedOperationException}.
	 * @param attributeName
	 * @return value to which the specified attribute is associated, or null if this map contains no mapping for the attribute.
	 * @throws EcmException if called method fails.
	 */
	default Object get(String attributeName) throws EcmException {
		// This is an unchecked exception, not EcmException, so callers catching only EcmException
		// will not handle classes that skip overriding this.
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns localized value to which the specified attribute name is associated, or null if applicable interface implementation does not support attribute name. <br>
	 * Default implementation is returned <code>get(attributeName).toString()</code>
	 * @param attributeName
	 * @param locale localization locale
	 * @return localized value to which the specified attribute is associated, or null if this map contains no mapping for the attribute.
	 * @throws EcmException if called method fails.
	 */
	default String get(String attributeName, Locale locale) throws EcmException {
		// Delegates to get, so without an override it throws the same exception. A null value
		// stays null rather than becoming the string "null".
		Object retValue = get(attributeName);
		return retValue == null ? null : retValue.toString();
	}
	
}
