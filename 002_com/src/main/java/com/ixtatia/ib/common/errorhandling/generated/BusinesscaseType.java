package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB reads and writes these fields directly, so the field names and annotations
 * set the XML shape, not the getters or setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinesscaseType", propOrder = {
    "errorContent"
})
@XmlSeeAlso({
    // Registers the subclass so a context that knows this type can also bind DefaultBusinesscase
    // elements.
    BusinesscasesType.DefaultBusinesscase.class
})
public class BusinesscaseType {

    // Required in the schema, but nothing checks it when reading without a schema, so this can
    // still be null.
    @XmlElement(name = "ErrorContent", required = true)
    protected ErrorContentType errorContent;
    // Required attribute, with the same caveat: an element without id leaves this null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "description")
    protected String description;

    /**
     * Ruft den Wert der errorContent-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ErrorContentType }
     *     
     */
    public ErrorContentType getErrorContent() {
        return errorContent;
    }

    /**
     * Legt den Wert der errorContent-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ErrorContentType }
     *     
     */
    public void setErrorContent(ErrorContentType value) {
        this.errorContent = value;
    }

    /**
     * Gibt an, ob die errorContent-Eigenschaft belegt ist.
     * 
     * @return
     *     true if errorContent is not null
     */
    public boolean isSetErrorContent() {
        // False when the ErrorContent element was absent or the setter was given null.
        return (this.errorContent!= null);
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gibt an, ob die id-Eigenschaft belegt ist.
     * 
     * @return
     *     true if id is not null
     */
    public boolean isSetId() {
        return (this.id!= null);
    }

    /**
     * Ruft den Wert der description-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Legt den Wert der description-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gibt an, ob die description-Eigenschaft belegt ist.
     * 
     * @return
     *     true if description is not null
     */
    public boolean isSetDescription() {
        return (this.description!= null);
    }

}
