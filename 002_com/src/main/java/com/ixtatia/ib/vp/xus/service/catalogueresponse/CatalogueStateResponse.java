package com.ixtatia.ib.vp.xus.service.catalogueresponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CatalogueType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CatalogueId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="FileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "catalogueType", "catalogueId", "fileName", "timestamp" })
@XmlRootElement(name = "CatalogueStateResponse")
public class CatalogueStateResponse {

    // The propOrder list must name every mapped field exactly. Renaming a field without updating
    // that list makes JAXB context creation fail.
    @XmlElement(name = "CatalogueType", required = true)
    private String catalogueType;
    // This is a primitive long, so a missing CatalogueId element leaves 0, and the value is always
    // written on output. An absent id cannot be told from zero.
    @XmlElement(name = "CatalogueId")
    private long   catalogueId;
    // required only shapes the schema. Without schema validation, input lacking FileName or
    // CatalogueType still unmarshals, with null here.
    @XmlElement(name = "FileName", required = true)
    private String fileName;
    // Like CatalogueId, Timestamp reads as 0 when absent. Its unit is not fixed by this class.
    @XmlElement(name = "Timestamp")
    private long   timestamp;

    /**
     * Gets the value of the catalogueType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCatalogueType() {
        return catalogueType;
    }

    /**
     * Sets the value of the catalogueType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCatalogueType(final String value) {
        catalogueType = value;
    }

    /**
     * Gets the value of the catalogueId property.
     * 
     */
    public long getCatalogueId() {
        return catalogueId;
    }

    /**
     * Sets the value of the catalogueId property.
     * 
     */
    public void setCatalogueId(final long value) {
        catalogueId = value;
    }

    /**
     * Gets the value of the fileName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFileName(final String value) {
        fileName = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     */
    public void setTimestamp(final long value) {
        timestamp = value;
    }

}
