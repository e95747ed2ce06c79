/*
 * Holds a single-valued parameter element with its name, value and optional hidden flag. The
 * engine stores it under its name. Its toString masks hidden values, which keeps them out of the
 * configuration dump.
 */
package com.landero.ecm.engine.config.engine;

import com.landero.ecm.engine.config.ConfigurationParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.NONE)
class XmlParameter implements ConfigurationParameter {

    @XmlAttribute(name = "name", required = true)
    private String name;
    @XmlAttribute(name = "value", required = true)
    private String value;
    /**
     * When the attribute is absent, the value stays false and is printed as is.
     */
    @XmlAttribute(name = "hidden")
    private boolean hidden = false;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // For example, name "pwd" with hidden true prints as "XmlParameter : pwd=********".
        return getClass().getSimpleName() + " : " + name + "=" + (hidden ? "********" : value);
    }
}
