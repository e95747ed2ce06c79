/*
 * Describes the root ecmengine element of a configuration file, which JAXB fills from repeated
 * include, namespace, parameter, repeating, object and service child elements. The getters return
 * the live lists, which the reader walks for includes and the engine merges. The file path is not
 * read from XML; the reader sets it after parsing.
 */
package com.landero.ecm.engine.config.engine;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ecmengine")
@XmlAccessorType(XmlAccessType.NONE)
class XmlConfigurationFile {
    @XmlElement(name = "include")
    private List<XmlIncludePath> includePaths = new ArrayList<>();
    @XmlElement(name = "namespace")
    private List<XmlNameSpace> namespaces = new ArrayList<>();
    @XmlElement(name = "parameter")
    private List<XmlParameter> parameters = new ArrayList<>();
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
