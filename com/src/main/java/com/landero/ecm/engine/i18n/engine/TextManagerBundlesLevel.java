/*
 * Bundle-registration layer of the text manager: keeps an ordered, synchronized list of bundle
 * family names without repeats, which the engine searches in that order.
 */
package com.landero.ecm.engine.i18n.engine;

import com.landero.ecm.engine.i18n.TextManager;
import com.landero.ecm.engine.logging.EcmLogger;
import com.landero.ecm.engine.services.EcmServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class TextManagerBundlesLevel implements TextManager {
	private EcmLogger logger = EcmServiceManager.getLogger(TextManagerBundlesLevel.class);

	private List<String> bundleFamilies = Collections.synchronizedList(new ArrayList<>());

	@Override
	public void registerBundle(String bundleFamilyName) {
		// Null names are ignored, and a name already present is not added again, so it keeps the
		// search position from its first registration.
		if (bundleFamilyName == null) {
			return;
		}

		if (!bundleFamilies.contains(bundleFamilyName)) {
			try {
				bundleFamilies.add(bundleFamilyName);

				logger.info("Registered resourceBundle " + bundleFamilyName);
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}
	}

	@Override
	public void unregisterBundle(String bundleFamilyName) {
		if (bundleFamilyName == null) {
			return;
		}

		bundleFamilies.remove(bundleFamilyName);
	}

	@Override
	public void registerClassBundle(Class<?> clazz) {
		// For anonymous or local classes getCanonicalName returns null, which registerBundle then
		// ignores.
		registerBundle(clazz.getCanonicalName());
	}

	@Override
	public void unregisterClassBundle(Class<?> clazz) {
		unregisterBundle(clazz.getCanonicalName());
	}

	List<String> getBundleFamilies() {
		return bundleFamilies;
	}
}
