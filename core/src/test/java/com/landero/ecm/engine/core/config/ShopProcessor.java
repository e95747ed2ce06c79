package com.landero.ecm.engine.core.config;

import com.landero.ecm.engine.core.config.validation.ConfigurationProcessor;

import java.util.List;

/**
 * Configuration processor of the tests: counts the configured shops it sees, and fails when there are none.
 */
public class ShopProcessor implements ConfigurationProcessor {

	/**
	 * -1 until process runs, so a test can tell "not run" from zero shops.
	 */
	static int processedShops = -1;

	@Override
	public void process() throws ConfigurationException {
		// A missing type key counts as zero shops.
		processedShops = ConfigurationManager.getObjects().getOrDefault(Shop.class.getName(), List.of()).size();
		if (processedShops == 0) {
			throw new ConfigurationException("No shops to process");
		}
		System.out.println("Processed shops: " + processedShops);
	}
}
