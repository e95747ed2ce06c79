package com.landero.ecm.engine.core.config;

import com.landero.ecm.engine.core.config.validation.ConfigurationProcessor;

import java.util.List;

/**
 * Configuration processor of the tests: counts the configured shops it sees.
 */
public class ShopProcessor implements ConfigurationProcessor {

	static int processedShops = -1;

	@Override
	public void process() {
		processedShops = ConfigurationManager.getObjects().getOrDefault(Shop.class.getName(), List.of()).size();
		System.out.println("Processed shops: " + processedShops);
	}
}
