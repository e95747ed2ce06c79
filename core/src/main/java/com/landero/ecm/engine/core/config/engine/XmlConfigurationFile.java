/*
 * JAXB model of one configuration file rooted at an ecmengine element. With access type NONE only
 * the annotated lists are bound, and each starts empty, so absent elements give empty lists. path
 * is not bound; the reader sets it after unmarshalling. The getters return the live lists.
 */
package com.landero.ecm.engine.core.config.engine;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "ecmengine")
@XmlAccessorType(XmlAccessType.NONE)
class XmlConfigurationFile {
	@XmlElement(name = "include")
	private List<XmlIncludePath> includePaths = new ArrayList<>();
	@XmlElement(name = "namespace")
	private List<XmlNameSpace> namespaces = new ArrayList<>();

	@XmlElement(name = "parameter")
	private List<XmlParameter> parameters = new ArrayList<>();

	/**
	 * Each repeating element carries one name and value; the engine collects equal names into one
	 * list.
	 */
	@XmlElement(name = "repeating")
	private List<XmlRepeatingParameter> repeatings = new ArrayList<>();

	@XmlElement(name = "object")
	private List<XmlObject> objects = new ArrayList<>();

	@XmlElement(name = "service")
	private List<XmlService> services = new ArrayList<>();

	private String path;

	public List<XmlIncludePath> getIncludePaths() {
		return includePaths;
	}

	public List<XmlNameSpace> getNamespaces() {
		return namespaces;
	}

	public List<XmlParameter> getParameters() {
		return parameters;
	}

	public List<XmlRepeatingParameter> getRepeatingParameters() {
		return repeatings;
	}

	public List<XmlObject> getObjects() {
		return objects;
	}

	public List<XmlService> getServices() {
		return services;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
