/*
 * Callback told whether each text lookup found a value for its key.
 */
package com.landero.ecm.engine.i18n;

public interface TextManagerListener {
	void stringFound(String key, String value);

	void stringNotFound(String key);
}
