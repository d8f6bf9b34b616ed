package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * this element holds information about a diagnostic flasher file
 *
 *
 * <p>Java class for DiagnosticFileType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="DiagnosticFileType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="Shortname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="Version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="CustomGroups" type="{}RefCustomGroupType" minOccurs="0"/>
 *       </sequence>
 *       <attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       <attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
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
    // Lets a JAXB context built from this class also bind the listed subclass.
    SGDE.Information.Diagnostic.Files.File.class
})
public class DiagnosticFileType {

    // Filename, Shortname and Version are required by the schema, but JAXB does not check this
    // without a schema, so each getter can return null.
    @XmlElement(name = "Filename", required = true)
    protected String filename;
    @XmlElement(name = "Shortname", required = true)
    protected String shortname;
    // The version is kept as text and nothing here parses it; under String comparison "10" sorts
    // before "9".
    @XmlElement(name = "Version", required = true)
    protected String version;
    @XmlElement(name = "CustomGroups")
    protected RefCustomGroupType customGroups;
    // This id has no XmlID binding, and DiagnosticFileRef.idref in EcuIdentificationType is a
    // plain String too. Matching a reference to a file is therefore a string comparison done
    // outside JAXB.
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    // Type is optional and null when the attribute is absent.
    @XmlAttribute(name = "Type")
    protected String type;

    /**
     * File name only.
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
     * The version of the diagnostic flasher file.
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
     * This element initiates the Customer Group Hierarchy level.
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
