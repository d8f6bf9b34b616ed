package com.ixtatia.ib.common.logbook.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p><p>The following schema fragment specifies the expected content contained within this class.
 * <p><p><pre>&lt;complexType>
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{}entries" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType></pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "entries"
})
@XmlRootElement(name = "logbook")
public class Logbook {

    // Null when the document has no entries element, since minOccurs is 0; callers must check it
    // before calling getEntries().getEntry().
    protected Entries entries;
    // Optional attribute with no default, so getVersion returns null when the document omits it.
    // Nothing here checks its format or compares it against any expected value.
    @XmlAttribute
    protected String version;

    /**
     * Gets the value of the entries property.
     *
     * @return possible object is
     * {@link Entries }
     */
    public Entries getEntries() {
        return entries;
    }

    /**
     * Sets the value of the entries property.
     *
     * @param value allowed object is
     *              {@link Entries }
     */
    public void setEntries(Entries value) {
        this.entries = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
