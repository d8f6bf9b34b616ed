/*
 * JAXB maps the XML attributes name and description straight onto the fields through field access.
 * name is marked as a required attribute, while description may be absent and then stays null.
 * Only name has a getter.
 */
package com.ixtatia.ib.common.logbook.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A label of a log book entry: its name and an optional description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "label")
public class Label {

    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String description;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
