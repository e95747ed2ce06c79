/*
 * Text manager that resolves keys through the registered resource bundle families, then through
 * TextRepository, and finally returns the key itself. Each result passes through normalize, which
 * fires the found or not-found listeners and may convert the text to Latin script.
 */
package com.landero.ecm.engine.i18n.engine;

import com.landero.ecm.engine.i18n.TextManager;
import com.landero.ecm.engine.i18n.TextRepository;
import com.landero.ecm.engine.services.EcmServiceProvider;
import com.landero.ecm.engine.util.StringUtils;

import java.util.Locale;
import java.util.ResourceBundle;

@EcmServiceProvider(forService = TextManager.class)
public class TextManagerEngine extends TextManagerListenersLevel {
	private final static String LATIN_SCRIPT = "#Latn";

	/**
	 * Static, so the bundle searches of every engine instance run one at a time.
	 */
	private static Object lockingObject = new Object();

	private boolean forceToLatin = false;

	// Private methods:

	private String normalize(String key, Locale locale, String value) {
		if (value == null) {
			value = TextRepository.get(key);
		}

		if (value == null) {
			fireStringNotFound(key);

			return key;
		}

		value = optionallyConvertToLatin(locale, value);

		fireStringFound(key, value);

		return value;
	}

	private String optionallyConvertToLatin(Locale locale, String text) {
		// Locale.toString marks a script with #, so Serbian in Latin script for Serbia gives
		// sr_RS_#Latn and triggers conversion.
		return forceToLatin || locale.toString().contains(LATIN_SCRIPT) ? StringUtils.toLatin(text) : text;
	}

	// Public methods:

	@Override
	public String getString(String key, Locale locale) {
		final String value = getValue(key, locale);

		return normalize(key, locale, value);
	}

	@Override
	public String getString(String defaultBundleFamilyName, String key, Locale locale) {
		final String value = getUnnormalizedString(defaultBundleFamilyName, key, locale);

		return normalize(key, locale, value);
	}

	private String getUnnormalizedString(String defaultBundleFamilyName, String key, Locale locale) {
		// Only the named family is tried; a missing bundle or key gives null here, and the
		// registered families are not searched.
		if (defaultBundleFamilyName != null) {
			try {
				return getValue(defaultBundleFamilyName, key, locale);
			} catch (Exception e) {
			}
		}

		return null;
	}

	private String getValue(String key, Locale locale) {
		synchronized (lockingObject) {
			// Copies the list, then returns the value from the first family that has the key; a
			// missing bundle or key throws and moves on to the next.
			for (String bundleFamily : getBundleFamilies().toArray(new String[0])) {
				try {
					return getValue(bundleFamily, key, locale);
				} catch (Exception e) {
				}
			}
		}

		return null;
	}

	private String getValue(String bundleFamilyName, String key, Locale locale) {
		return ResourceBundle.getBundle(bundleFamilyName, locale).getString(key);
	}

	@Override
	public void setForceToLatin(boolean forceToLatin) {
		this.forceToLatin = forceToLatin;
	}
}
