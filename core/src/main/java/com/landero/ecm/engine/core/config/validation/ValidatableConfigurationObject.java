package com.landero.ecm.engine.core.config.validation;

import com.landero.ecm.engine.core.config.ConfigurationException;

import java.util.List;

/**
 * Interface for configuration object that is validated after configuration is inputted, with main aim to validate
 * given configuration (as opposite to {@link ConfigurationProcessor}, that have main aim to process given configuration).
 */
public interface ValidatableConfigurationObject {

	/**
	 * Validates whether or not inputted configuration (actually, this configuration is read from inputted configuration) is valid.
	 *
	 * @param errors errors found while reading the configuration of this object
	 * @throws ConfigurationException is thrown if invalid configuration is detected
	 */
	default void validate ( List<String> errors ) throws ConfigurationException {
	}
}
