/*
 * JAXB binding of the component root element. Its name, paths and versions children are read into
 * the fields, and marshalling writes them back in that order.
 */
package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the protected fields directly and bypasses the getters
 * and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "paths",
    "versions"
})
@XmlRootElement(name = "component")
public class Component {

    // Required in the schema, but by default unmarshalling does not reject a missing element and
    // leaves the field null.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected Paths paths;
    @XmlElement(required = true)
    protected Versions versions;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Paths getPaths() {
        return paths;
    }

    public void setPaths(Paths value) {
        this.paths = value;
    }

    public Versions getVersions() {
        return versions;
    }

    public void setVersions(Versions value) {
        this.versions = value;
    }

}
