/*
 * JAXB binding of a name and value pair, both required attributes. Access type NONE binds only the
 * annotated fields, and with no setters JAXB fills the fields directly.
 */
package com.landero.ecm.engine.core.config.engine;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.NONE)
class XmlParameter {

	@XmlAttribute(name = "name", required = true)
	private String name;

	@XmlAttribute(name = "value", required = true)
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
