package com.landero.ecm.engine.i18n;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Texts registered by code (e.g. the static blocks of exceptions), used when no resource bundle holds a key.
 */
public class TextRepository {
	/**
	 * Synchronized so texts can be registered from static initializers on any thread while being
	 * read. A later set for the same key replaces the earlier text.
	 */
	private static final Map<String, String> texts = Collections.synchronizedMap(new HashMap<>());

	private TextRepository() {
	}

	public static void set(String key, String text) {
		texts.put(key, text);
	}

	/**
	 * @param key text key
	 * @return registered text, or <code>null</code> if none is registered for the key
	 */
	public static String get(String key) {
		return texts.get(key);
	}
}
