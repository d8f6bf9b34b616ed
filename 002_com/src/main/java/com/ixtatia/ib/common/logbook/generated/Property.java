/*
 * Maps one property element whose key and value are XML attributes. JAXB fills the fields
 * directly, and the setters let code build entries for marshalling.
 */
package com.ixtatia.ib.common.logbook.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A property of a log book entry: a key and its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "property")
public class Property {

    /**
     * The key is declared required and the value optional; a missing value attribute leaves value
     * null.
     */
    @XmlAttribute(required = true)
    protected String key;
    @XmlAttribute
    protected String value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
