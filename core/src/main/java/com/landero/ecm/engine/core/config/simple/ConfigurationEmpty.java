/*
 * Implements Configuration with no objects, parameters or services: collection getters return
 * immutable empty collections, lookups by class, id or interface name return null, and definition
 * checks return false.
 */
package com.landero.ecm.engine.core.config.simple;

import com.landero.ecm.engine.core.config.Configuration;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * {@link Configuration} that contains no data.
 */
public class ConfigurationEmpty implements Configuration {

	@Override
	public Map<String, List<Object>> getObjects() {
		return Collections.emptyMap();
	}

	@Override
	public <T> List<T> getObjects(Class<T> clazz) {
		return Collections.emptyList();
	}

	@Override
	public <T> T getObject(Class<T> clazz, String id) {
		// Every lookup by class and id misses, so callers get null rather than an exception.
		return null;
	}

	@Override
	public List<String> getObjectTypes() {
		return Collections.emptyList();
	}

	@Override
	public Map<String, String> getParameters() {
		return Collections.emptyMap();
	}

	@Override
	public Map<String, List<String>> getRepeatingParameters() {
		return Collections.emptyMap();
	}

	@Override
	public String getParameterValue(String key) {
		// Returns an empty string rather than null, while isParameterDefined still reports false
		// for the same key.
		return "";
	}

	@Override
	public List<String> getParameterValues(String key) {
		return Collections.emptyList();
	}

	@Override
	public String getService(String interfaceName) {
		return null;
	}

	@Override
	public Map<String, String> getServices() {
		return Collections.emptyMap();
	}

	@Override
	public boolean isParameterDefined(String key) {
		return false;
	}

	@Override
	public boolean isRepeatingParameterDefined(String key) {
		return false;
	}

	@Override
	public List<String> getConfigurationErrors(Object object) {
		return Collections.emptyList();
	}
}
