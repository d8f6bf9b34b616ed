package com.ixtatia.ib.common.logbook.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p><p>The following schema fragment specifies the expected content contained within this class.
 * <p><p><pre>&lt;complexType>
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{}timestamp"/>
 * &lt;element ref="{}id"/>
 * &lt;element ref="{}labels"/>
 * &lt;element ref="{}description"/>
 * &lt;element ref="{}entries" minOccurs="0"/>
 * &lt;element ref="{}properties" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="parentid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType></pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "timestamp",
        "id",
        "labels",
        "description",
        "entries",
        "properties"
})
@XmlRootElement(name = "entry")
public class Entry {

    // propOrder lists Java field names and fixes the element order on output, so renaming a field
    // needs the same change there. required = true only shapes the schema; the setters below
    // accept null, so these fields may be null on an object built in code.
    @XmlElement(required = true)
    protected Timestamp timestamp;
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected Labels labels;
    @XmlElement(required = true)
    protected Description description;
    // An Entry holds an Entries that holds further Entry objects, so entries form a tree of any
    // depth. This field and properties stay null when their element is absent, since both have
    // minOccurs 0.
    protected Entries entries;
    protected Properties properties;
    // Written as an XML attribute of the entry element, not as a child element, and declared
    // required in the same way as the four elements above; nothing here checks its value.
    @XmlAttribute(required = true)
    protected String parentid;

    /**
     * Gets the value of the timestamp property.
     *
     * @return possible object is
     * {@link Timestamp }
     */
    public Timestamp getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value allowed object is
     *              {@link Timestamp }
     */
    public void setTimestamp(Timestamp value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the labels property.
     *
     * @return possible object is
     * {@link Labels }
     */
    public Labels getLabels() {
        return labels;
    }

    /**
     * Sets the value of the labels property.
     *
     * @param value allowed object is
     *              {@link Labels }
     */
    public void setLabels(Labels value) {
        this.labels = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link Description }
     */
    public Description getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link Description }
     */
    public void setDescription(Description value) {
        this.description = value;
    }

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
     * Gets the value of the properties property.
     *
     * @return possible object is
     * {@link Properties }
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     *
     * @param value allowed object is
     *              {@link Properties }
     */
    public void setProperties(Properties value) {
        this.properties = value;
    }

    /**
     * Gets the value of the parentid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getParentid() {
        return parentid;
    }

    /**
     * Sets the value of the parentid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setParentid(String value) {
        this.parentid = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p><p>The following schema fragment specifies the expected content contained within this class.
     * <p><p><pre>&lt;complexType>
     * &lt;complexContent>
     * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     * &lt;sequence>
     * &lt;element ref="{}long_description"/>
     * &lt;element ref="{}short_description"/>
     * &lt;/sequence>
     * &lt;/restriction>
     * &lt;/complexContent>
     * &lt;/complexType></pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "longDescription",
            "shortDescription"
    })
    public static class Description {

        // The XML names use underscores while propOrder lists the Java field names; renaming
        // either side must keep the name mapping and propOrder in step.
        @XmlElement(name = "long_description", required = true)
        protected String longDescription;
        // Both descriptions are required by the schema, but the setters store any value, null or
        // empty included.
        @XmlElement(name = "short_description", required = true)
        protected String shortDescription;

        /**
         * Gets the value of the longDescription property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getLongDescription() {
            return longDescription;
        }

        /**
         * Sets the value of the longDescription property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setLongDescription(String value) {
            this.longDescription = value;
        }

        /**
         * Gets the value of the shortDescription property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getShortDescription() {
            return shortDescription;
        }

        /**
         * Sets the value of the shortDescription property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setShortDescription(String value) {
            this.shortDescription = value;
        }

    }

}
