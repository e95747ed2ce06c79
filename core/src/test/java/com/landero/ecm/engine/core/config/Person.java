package com.landero.ecm.engine.core.config;

/**
 * Nested configuration object of the tests.
 */
public class Person {

	private String name;

	/**
	 * Public getter and setter named after the field, the form ReflectionUtils.findGetter and
	 * findSetter look up.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
