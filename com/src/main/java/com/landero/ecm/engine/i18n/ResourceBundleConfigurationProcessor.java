/*
 * Configuration step that registers resource bundles with the current text manager: the work
 * client's bundle first, when a client name is set, then every configured bundle.
 */
package com.landero.ecm.engine.i18n;

import com.landero.ecm.engine.config.ConfigurationProcessor;
import com.landero.ecm.engine.exceptions.EcmException;
import com.landero.ecm.engine.services.EcmServiceManager;
import com.landero.ecm.engine.system.ClientManager;
import com.landero.ecm.engine.util.StringUtils;

public class ResourceBundleConfigurationProcessor implements ConfigurationProcessor {
	@Override
	public void process() throws EcmException {
		final TextManager textManager = EcmServiceManager.getTextManager();

		String clientName = ClientManager.getWorkClientName();

		if (!StringUtils.isEmpty(clientName)) {
			// With the default prefix, client name north becomes family client_north.
			textManager.registerBundle(ResourceBundleManager.getClientBundlePrefix() + clientName);
		}

		ResourceBundleManager.getResourceBundles().stream().forEach(textManager::registerBundle);
	}
}
