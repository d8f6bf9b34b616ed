/*
 * Maps one XML entry element to Java objects through JAXB field access. The timestamp, id, labels
 * and description child elements are flagged required, entries and properties are optional, and
 * parentid is a required attribute rather than an element. The nested Description type carries the
 * long and short description text. The accessors only read and write the fields, so the required
 * flags take effect in the schema and binding, not in the setters, which accept null.
 */
package com.ixtatia.ib.common.logbook;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of child elements on output and must list every element-bound field,
 * so renaming or adding one of them means updating this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"timestamp", "id", "labels", "description", "entries", "properties"})
@XmlRootElement(name = "entry")
public class Entry {

    @XmlElement(required = true)
    protected Timestamp timestamp;
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected Labels labels;
    @XmlElement(required = true)
    protected Description description;
    // Without @XmlElement these two fields still bind as elements named after the field, but they
    // are not required.
    protected Entries entries;
    protected Properties properties;
    @XmlAttribute(required = true)
    protected String parentid;

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp value) {
        this.timestamp = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Labels getLabels() {
        return labels;
    }

    public void setLabels(Labels value) {
        this.labels = value;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description value) {
        this.description = value;
    }

    public Entries getEntries() {
        return entries;
    }

    public void setEntries(Entries value) {
        this.entries = value;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties value) {
        this.properties = value;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String value) {
        this.parentid = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"longDescription", "shortDescription"})
    public static class Description {

        // The name attributes map the underscore XML names long_description and short_description
        // onto these camel-case fields.
        @XmlElement(name = "long_description", required = true)
        protected String longDescription;
        @XmlElement(name = "short_description", required = true)
        protected String shortDescription;

        public String getLongDescription() {
            return longDescription;
        }

        public void setLongDescription(String value) {
            this.longDescription = value;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public void setShortDescription(String value) {
            this.shortDescription = value;
        }

    }

}
