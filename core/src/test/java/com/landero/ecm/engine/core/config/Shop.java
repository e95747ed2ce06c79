/*
 * Test configuration object whose setters the configuration fills by parameter name, with a nested
 * Person as owner. The secret field has only a getter, so the configuration cannot set it.
 * validate stores the error list it is given for the tests to inspect, then rejects a shop with no
 * name.
 */
package com.landero.ecm.engine.core.config;

import com.landero.ecm.engine.core.config.validation.ValidatableConfigurationObject;

import java.util.List;

/**
 * Configuration object of the tests: a shop without a name is invalid.
 */
public class Shop implements ValidatableConfigurationObject {

	private String name;
	private int size;
	private boolean open;
	private Person owner;
	private String secret;
	private List<String> validatedErrors;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public Person getOwner() {
		return owner;
	}

	public void setOwner(Person owner) {
		this.owner = owner;
	}

	public String getSecret() {
		return secret;
	}

	public List<String> getValidatedErrors() {
		return validatedErrors;
	}

	@Override
	public void validate(List<String> errors) throws ConfigurationException {
		// Stored before the name check, so the list is kept even when validation throws.
		validatedErrors = errors;
		if (name == null) {
			throw new ConfigurationException("A shop needs a name");
		}
	}
}
