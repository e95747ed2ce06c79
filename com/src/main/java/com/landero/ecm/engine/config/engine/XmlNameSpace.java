/*
 * Holds a namespace element's prefix and path attributes, both required. The engine keys
 * namespaces by prefix, and its toString lists them in the configuration dump.
 */
package com.landero.ecm.engine.config.engine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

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

    @Override
    public String toString() {
        return getClass().getSimpleName() + " : prefix=<" + prefix + "> path=" + path;
    }
}
