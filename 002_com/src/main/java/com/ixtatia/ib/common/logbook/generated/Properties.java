/*
 * Binds the properties element with JAXB, which reads and writes the list field directly because
 * of field access.
 */
package com.ixtatia.ib.common.logbook.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The key/value properties of a log book entry, in the order they were added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "property"
})
@XmlRootElement(name = "properties")
public class Properties {

    protected List<Property> property;

    /**
     * @return the live list of properties, never null
     */
    public List<Property> getProperty() {
        // The list is created on first access, and callers add properties through the returned
        // list because there is no setter.
        if (property == null) {
            property = new ArrayList<>();
        }
        return this.property;
    }

}
