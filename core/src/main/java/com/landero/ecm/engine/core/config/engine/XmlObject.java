/*
 * JAXB binding for an object element: a required class name, an optional id, parameters to set,
 * and nested objects of the same shape. The engine instantiates the type, and for nested objects
 * it uses the id as the parent's field name.
 */
package com.landero.ecm.engine.core.config.engine;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.NONE)
class XmlObject {

	@XmlAttribute(name = "type", required = true)
	private String type;

	@XmlAttribute(name = "id")
	private String id;

	@XmlElement(name = "parameter")
	private List<XmlParameter> parameters = new ArrayList<>();

	@XmlElement(name = "object")
	private List<XmlObject> objects = new ArrayList<>();

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public List<XmlParameter> getParameters() {
		return this.parameters;
	}

	public List<XmlObject> getObjects() {
		return objects;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();

		text.append(getClass().getSimpleName()).append(" type=").append(type).append(" id=")
				.append(id).append(" ");

		// Each child starts a new line with one tab. Deeper levels get the same single tab,
		// because the child's own text is appended unchanged.
		for (XmlParameter parameter : parameters) {
			text.append("\n\t").append(parameter);
		}

		for (XmlObject object : objects) {
			text.append("\n\t").append(object);
		}

		return text.toString();
	}
}
