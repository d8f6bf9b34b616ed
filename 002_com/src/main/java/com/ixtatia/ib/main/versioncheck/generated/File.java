/*
 * JAXB binding of one file element of the version check data: a name, a path, a Filetype and its
 * Versions, all required and written in that order. Files holds a list of these after its
 * components.
 */
package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "path",
    "type",
    "versions"
})
@XmlRootElement(name = "file")
public class File {

    // Field access means JAXB reads and writes these fields directly and bypasses the setters.
    // required marks each element as mandatory in the schema JAXB generates.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String path;
    @XmlElement(required = true)
    protected Filetype type;
    @XmlElement(required = true)
    protected Versions versions;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public Filetype getType() {
        return type;
    }

    public void setType(Filetype value) {
        this.type = value;
    }

    public Versions getVersions() {
        return versions;
    }

    public void setVersions(Versions value) {
        this.versions = value;
    }

}
