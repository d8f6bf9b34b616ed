package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java Klasse für SourceType.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;complexType name="SourceType">
 * 	&lt;complexContent>
 * 		&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 			&lt;sequence>
 * 				&lt;element ref="{}Errors"/>
 * 			&lt;/sequence>
 * 			&lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 * 			&lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 * 		&lt;/restriction>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceType", propOrder = {
    "errors"
})
@XmlSeeAlso({
    // Makes the JAXB context also know the DefaultSource subclass, so it can be bound wherever a
    // SourceType is used.
    ErrorCodeDefinitions.DefaultSource.class
})
public class SourceType {

    // Marked required, but the field starts null on a new instance; check isSetErrors before
    // reading it.
    @XmlElement(name = "Errors", required = true)
    protected ErrorsType errors;
    // Typed as xsd:ID in the schema, so the value must be unique within one document and follow
    // NCName rules, e.g. it cannot start with a digit.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional attribute; stays null when the document omits it.
    @XmlAttribute(name = "description")
    protected String description;

    /**
     * Ruft den Wert der errors-Eigenschaft ab.
     *
     * @return possible object is {@link ErrorsType }
     *
     */
    public ErrorsType getErrors() {
        return errors;
    }

    /**
     * Legt den Wert der errors-Eigenschaft fest.
     *
     * @param value allowed object is {@link ErrorsType }
     *
     */
    public void setErrors(ErrorsType value) {
        this.errors = value;
    }

    /**
     * Prüft, ob die errors-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setErrors(ErrorsType)
     * @see #getErrors()
     * @see #isSetErrors()
     */
    public boolean isSetErrors() {
        if (errors != null) {
            return true;
        }
        return false;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Prüft, ob die id-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setId(String)
     * @see #getId()
     * @see #isSetId()
     */
    public boolean isSetId() {
        if (id != null) {
            return true;
        }
        return false;
    }

    /**
     * Ruft den Wert der description-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Legt den Wert der description-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Prüft, ob die description-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setDescription(String)
     * @see #getDescription()
     * @see #isSetDescription()
     */
    public boolean isSetDescription() {
        if (description != null) {
            return true;
        }
        return false;
    }

}
