/*
 * Listener layer of the text manager: holds a synchronized list of TextManagerListener and
 * notifies each one when the engine finds or misses a key.
 */
package com.landero.ecm.engine.i18n.engine;

import com.landero.ecm.engine.i18n.TextManagerListener;
import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.services.EcmServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class TextManagerListenersLevel extends TextManagerBundlesLevel {
	private EcmLogger logger = EcmServiceManager.getLogger(TextManagerListenersLevel.class);

	private List<TextManagerListener> listeners = Collections.synchronizedList(new ArrayList<>());

	@Override
	public void addListener(TextManagerListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(TextManagerListener listener) {
		listeners.remove(listener);
	}

	void fireStringFound(String key, String value) {
		for (TextManagerListener listener : listeners) {
			// Null listeners can be added, so they are skipped here rather than called.
			if (listener != null) {
				listener.stringFound(key, value);
			}
		}
	}

	void fireStringNotFound(String key) {
		// Misses are also logged at debug level before listeners are told.
		logger.debug("Key (" + key + ") not found.");

		for (TextManagerListener listener : listeners) {
			if (listener != null) {
				listener.stringNotFound(key);
			}
		}
	}
}
