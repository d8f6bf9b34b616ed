/*
 * JAXB binding of VersionType with two required child elements, Name then Version. Only setters
 * exist, because JAXB reads the fields directly when marshalling.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VersionType complex type: the name and version of a program, used for the
 * writing tool (General) and the diagnostic kernel (Diagnostic).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VersionType", propOrder = { "name", "version" })
public class VersionType
{

    // The name attribute gives the capitalised XML element name, while the field itself keeps a
    // lower-case name.
    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "Version", required = true)
    protected String version;

    /**
     * Sets the value of the name property.
     */
    public void setName(final String value)
    {
        this.name = value;
    }

    /**
     * Sets the value of the version property.
     */
    public void setVersion(final String value)
    {
        this.version = value;
    }
}
