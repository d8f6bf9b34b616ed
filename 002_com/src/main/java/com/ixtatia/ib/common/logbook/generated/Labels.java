/*
 * Binds the labels element with JAXB, which reads and writes the list field directly because of
 * field access.
 */
package com.ixtatia.ib.common.logbook.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels of a log book entry, in the order they were added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "label"
})
@XmlRootElement(name = "labels")
public class Labels {

    protected List<Label> label;

    /**
     * @return the live list of labels, never null
     */
    public List<Label> getLabel() {
        // The list is created on first access, and callers add labels through the returned list
        // because there is no setter.
        if (label == null) {
            label = new ArrayList<>();
        }
        return this.label;
    }

}
