/*
 * JAXB binding for an object element: a required type attribute, an optional name, and repeated
 * parameter elements collected in document order. Access type NONE binds only the annotated
 * fields. The list starts empty, and getParameters returns that list itself rather than a copy.
 */
package com.landero.ecm.engine.config.engine;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
class XmlObject {

    @XmlAttribute(name = "type", required = true)
    private String type;
    @XmlAttribute(name = "name")
    private String name;
    @XmlElement(name = "parameter")
    private List<XmlParameter> parameters = new ArrayList<>();

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<XmlParameter> getParameters() {
        return parameters;
    }
}
