package com.ixtatia.ib.common.logbook.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * <p><p>The following schema fragment specifies the expected content contained within this class.
 * <p><p><pre>&lt;complexType>
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{}entry" minOccurs="0" maxOccurs="unbounded"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType></pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "entry"
})
@XmlRootElement(name = "entries")
public class Entries {

    // Stays null until getEntry is first called or JAXB fills it while unmarshalling, so read it
    // through the getter.
    protected List<Entry> entry;

    /**
     * Gets the value of the entry property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the entry property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getEntry().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Entry }
     *
     *
     */
    public List<Entry> getEntry() {
        // Created lazily, so getEntry never returns null and an absent or empty entries element
        // gives an empty list. The synchronized wrapper covers single calls only; iterating from
        // several threads needs a synchronized block on the list.
        if (entry == null) {
            entry = Collections.synchronizedList(new ArrayList<>());
        }
        return this.entry;
    }

}
