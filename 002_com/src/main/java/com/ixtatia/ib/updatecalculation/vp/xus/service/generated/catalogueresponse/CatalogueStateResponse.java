package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.catalogueresponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="CatalogueType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="CatalogueId" type="{http://www.w3.org/2001/XMLSchema}long" default="0"/>
 *         <element name="FileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}long" default="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "catalogueType",
    "catalogueId",
    "fileName",
    "timestamp"
})
@XmlRootElement(name = "CatalogueStateResponse")
public class CatalogueStateResponse {

    // Field access: JAXB binds these fields directly, not the setters. propOrder above refers to
    // the field names, so renaming a field means updating propOrder too. The required flag is only
    // checked when a schema is set on the unmarshaller; otherwise a missing CatalogueType reads as
    // null.
    @XmlElement(name = "CatalogueType", required = true)
    protected String catalogueType;
    // A primitive long, so a missing CatalogueId reads as 0 and cannot be told apart from an
    // explicit 0.
    @XmlElement(name = "CatalogueId")
    protected long catalogueId;
    // Without schema validation, a missing FileName reads as null despite required.
    @XmlElement(name = "FileName", required = true)
    protected String fileName;
    // A missing Timestamp also reads as 0.
    @XmlElement(name = "Timestamp")
    protected long timestamp;

    /**
     * Gets the value of the catalogueType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCatalogueType() {
        return catalogueType;
    }

    /**
     * Sets the value of the catalogueType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCatalogueType(String value) {
        this.catalogueType = value;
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
    public void setCatalogueId(long value) {
        this.catalogueId = value;
    }

    /**
     * Gets the value of the fileName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileName(String value) {
        this.fileName = value;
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
    public void setTimestamp(long value) {
        this.timestamp = value;
    }

}
