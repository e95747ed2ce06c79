/*
 * Pairs a required interface attribute with a required implementation attribute, both plain
 * strings. The engine stores them as a map, where a later entry for the same interface replaces
 * the earlier one.
 */
package com.landero.ecm.engine.config.engine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.NONE)
class XmlService {

    /**
     * The XML attribute is named "interface" because that is a reserved word and cannot be a field
     * name.
     */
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
        return "Service : interface=" + getInterface() + " ; implementation = " + getImplementation();
    }
}
