/*
 * Checked exception that reports why a configured attribute could not be set, keeping its text for
 * getErrorMessage.
 */
package com.landero.ecm.engine.core.config.engine;

class AttributeUninitializedException extends Exception {
	private static final long serialVersionUID = 1L;
	private final String errorMessage;

	AttributeUninitializedException(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	String getErrorMessage() {
		return errorMessage;
	}
}
