/*
 * Default TextManager provider that does no localization: both lookups return the key unchanged,
 * and the bundle, listener and Latin calls do nothing, so nothing registered with it affects
 * results.
 */
package com.landero.ecm.engine.i18n;

import com.landero.ecm.engine.services.EcmServiceProvider;

import java.util.Locale;

@EcmServiceProvider(forService = TextManager.class, isDefault = true)
public class TextManagerDefault implements TextManager {
	@Override
	public String getString(String bundleFamily, String key, Locale locale) {
		// The bundle family and locale are ignored; a lookup for key title.save returns
		// title.save.
		return key;
	}

	@Override
	public String getString(String key, Locale locale) {
		return key;
	}

	@Override
	public void addListener(TextManagerListener listener) {
	}

	@Override
	public void removeListener(TextManagerListener listener) {
	}

	@Override
	public void registerBundle(String bundleFamilyName) {
	}

	@Override
	public void unregisterBundle(String bundleFamilyName) {
	}

	@Override
	public void registerClassBundle(Class<?> bundleFamilyClass) {
	}

	@Override
	public void unregisterClassBundle(Class<?> bundleFamilyClass) {
	}

	@Override
	public void setForceToLatin(boolean forceToLatin) {
	}
}
