package com.landero.ecm.engine.core.config.validation;

import com.landero.ecm.engine.core.exceptions.EcmException;

/**
 * Interface for class that runs after configuration is inputted, with main aim to process
 * given configuration (as opposite to {@link ValidatableConfigurationObject}, that have main aim to validate given configuration).
 */
public interface ConfigurationProcessor {

	/**
	 * Processing done with inputted configuration.
	 *
	 * @throws EcmException if processing fails
	 */
	void process ( ) throws EcmException;
}
