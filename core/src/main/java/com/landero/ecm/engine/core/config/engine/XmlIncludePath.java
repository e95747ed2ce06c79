/*
 * JAXB binding of an element with one required path attribute. Access type NONE binds only the
 * annotated field, not the accessors.
 */
package com.landero.ecm.engine.core.config.engine;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.NONE)
class XmlIncludePath {

	@XmlAttribute(name = "path", required = true)
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
