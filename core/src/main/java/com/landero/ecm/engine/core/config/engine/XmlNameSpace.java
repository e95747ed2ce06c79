/*
 * JAXB binding for a namespace element with required prefix and path attributes. The engine keys
 * these by prefix, so a later prefix replaces an earlier one.
 */
package com.landero.ecm.engine.core.config.engine;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

//<namespace path="Temp.xml" prefix="temp" />

@XmlAccessorType(XmlAccessType.NONE)
class XmlNameSpace {

	@XmlAttribute(name = "prefix", required = true)
	private String prefix;

	@XmlAttribute(name = "path", required = true)
	private String path;

	public String getPrefix() {
		return prefix;
	}

	public String getPath() {
		return path;
	}
	/**
	 * Renders as XmlNameSpace : prefix=<temp> path=Temp.xml.
	 */
	@Override
	public String toString() {
		return new StringBuilder(getClass().getSimpleName()).append(" : prefix=<").append(prefix).append(">")
				.append(" path=").append(path).toString();
	}
}
