/*
 * Static, non-instantiable access to the i18n settings read from ConfigurationManager: the
 * configured bundle family names and the prefix for client-specific bundles.
 */
package com.landero.ecm.engine.i18n;

import com.landero.ecm.engine.config.ConfigurationManager;
import com.landero.ecm.engine.util.StringUtils;

import java.util.Collection;

public class ResourceBundleManager {
	private static final String DEFAULT_CLIENT_BUNDLE_PREFIX = "client_";

	private ResourceBundleManager() {
	}

	public static Collection<String> getResourceBundles() {
		return ConfigurationManager.getParameterValues("resourceBundle");
	}

	public static String getClientBundlePrefix() {
		final String clientBundlePrefix = ConfigurationManager.getParameterValue("clientResourceBundlePrefix");

		// A blank setting falls back to client_.
		return StringUtils.isBlank(clientBundlePrefix) ? DEFAULT_CLIENT_BUNDLE_PREFIX : clientBundlePrefix;
	}
}
