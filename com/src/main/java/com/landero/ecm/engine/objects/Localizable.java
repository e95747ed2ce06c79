package com.landero.ecm.engine.objects;

import java.util.Locale;

/**
 * Provide support for object's localizable text. This interface could be used for obtaining localizable text applicable for client's locale context.
 */
public interface Localizable {

	/**
	 * Returns object's text suitable for the user in provided locale.
	 * @param locale localization locale
	 * @return object's text suitable for the user.
	 */
	public String toString(Locale locale);
	
}
