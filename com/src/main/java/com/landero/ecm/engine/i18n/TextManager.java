/*
 * Service contract for looking up localized strings by key and locale, optionally in one named
 * bundle family, with bundle registration, lookup listeners and a switch that forces results into
 * Latin script.
 */
package com.landero.ecm.engine.i18n;

import com.landero.ecm.engine.services.EcmService;

import java.util.Locale;

public interface TextManager extends EcmService {
	String getString(String bundleFamilyName, String key, Locale locale);

	String getString(String key, Locale locale);

	void addListener(TextManagerListener listener);

	void removeListener(TextManagerListener listener);

	void registerBundle(String bundleFamilyName);

	void unregisterBundle(String bundleFamilyName);

	void registerClassBundle(Class<?> bundleFamilyClass);

	void unregisterClassBundle(Class<?> bundleFamilyClass);

	void setForceToLatin(boolean forceToLatin);
}
