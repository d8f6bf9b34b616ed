package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DiagnosticFileType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="DiagnosticFileType"&#62;
 *   &#60;complexContent&#62;
 *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *       &#60;sequence&#62;
 *         &#60;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
 *         &#60;element name="Shortname" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
 *         &#60;element name="Version" type="VersionPartType"/&#62;
 *         &#60;element name="CustomGroups" type="RefCustomGroupType" minOccurs="0"/&#62;
 *       &#60;/sequence&#62;
 *       &#60;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" /&#62;
 *       &#60;attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}string" /&#62;
 *     &#60;/restriction&#62;
 *   &#60;/complexContent&#62;
 * &#60;/complexType&#62;
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiagnosticFileType", propOrder = {
    "filename",
    "shortname",
    "version",
    "customGroups"
})
@XmlSeeAlso({
    // This puts the listed nested class into any JAXBContext built from this type. Dropping it can
    // leave that class unknown to a context that names only this type.
    SGDE.Information.Diagnostic.Files.File.class
})
public class DiagnosticFileType {

    // Access type is FIELD, and propOrder fixes the output order. Filename and Shortname are
    // required by the schema, but the setters accept null, and a null field is left out when
    // marshalled.
    @XmlElement(name = "Filename", required = true)
    protected String filename;
    @XmlElement(name = "Shortname", required = true)
    protected String shortname;
    // The schema type VersionPartType is bound to String here. Any restriction of that type is not
    // checked on set or on marshal.
    @XmlElement(name = "Version", required = true)
    protected String version;
    @XmlElement(name = "CustomGroups")
    protected RefCustomGroupType customGroups;
    // As an xs:ID, the value must be unique in the document and a valid NCName. IDREF attributes
    // elsewhere in the document must match an ID such as this one.
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    // This attribute is optional, and null leaves it out. It is a free string with no fixed set of
    // values.
    @XmlAttribute(name = "Type")
    protected String type;

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilename(String value) {
        this.filename = value;
    }

    /**
     * Gets the value of the shortname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getShortname() {
        return shortname;
    }

    /**
     * Sets the value of the shortname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShortname(String value) {
        this.shortname = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the customGroups property.
     * 
     * @return
     *     possible object is
     *     {@link RefCustomGroupType }
     *     
     */
    public RefCustomGroupType getCustomGroups() {
        return customGroups;
    }

    /**
     * Sets the value of the customGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link RefCustomGroupType }
     *     
     */
    public void setCustomGroups(RefCustomGroupType value) {
        this.customGroups = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
