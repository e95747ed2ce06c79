/*
 * JAXB binding for an element with one required path attribute; access type NONE binds only that
 * annotated field, not the getter and setter.
 */
package com.landero.ecm.engine.config.engine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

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
