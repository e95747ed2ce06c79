/*
 * JAXB binding for a service element that maps a required interface name to a required
 * implementation name. The engine stores the pair, so a later entry for the same interface
 * replaces the earlier one.
 */
package com.landero.ecm.engine.core.config.engine;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.NONE)
class XmlService {
	
	@XmlAttribute(name = "interface", required = true)
	private String interfaceClass;

	@XmlAttribute(name = "implementation", required = true)
	private String implementationClass;

	public String getInterface() {
		return interfaceClass;
	}

	public String getImplementation() {
		return implementationClass;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Service : interface=")
				.append(getInterface()).append(" ; ").append("implementation = ")
				.append(getImplementation()).toString();
	}
	
}
