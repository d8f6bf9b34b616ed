package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SourceType.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="SourceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Errors"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceType", propOrder = {"errors"})
@XmlSeeAlso({ErrorCodeDefinitions.DefaultSource.class})
public class SourceType {

    // FIELD access binds these fields directly, so setters are bypassed during unmarshalling.
    // Required in the schema, yet the field stays null until set, as isSetErrors reports.
    // DefaultSource in XmlSeeAlso is bound alongside this type.
    @XmlElement(name = "Errors", required = true)
    protected ErrorsType errors;
    // Marked required, but nothing here prevents null. Code reading id should check isSetId first.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional attribute. It is null when absent from the XML.
    @XmlAttribute(name = "description")
    protected String description;

    /**
     * Gets the value of the errors property.
     *
     * @return possible object is {@link ErrorsType }
     */
    public ErrorsType getErrors() {
        return errors;
    }

    /**
     * Sets the value of the errors property.
     *
     * @param value allowed object is {@link ErrorsType }
     */
    public void setErrors(final ErrorsType value) {
        // Passing null makes isSetErrors false. JAXB then writes no Errors element when
        // marshalling.
        errors = value;
    }

    /**
     * Returns <code>true</code> if the errors property is not <code>null</code>.
     *
     * @return <code>true</code> if the errors property is not <code>null</code>
     */
    public boolean isSetErrors() {
        return errors != null;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(final String value) {
        id = value;
    }

    /**
     * Returns <code>true</code> if the id property is not <code>null</code>.
     *
     * @return <code>true</code> if the id property is not <code>null</code>
     */
    public boolean isSetId() {
        return id != null;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDescription(final String value) {
        description = value;
    }

    /**
     * Returns <code>true</code> if the description property is not <code>null</code>.
     *
     * @return <code>true</code> if the description property is not <code>null</code>
     */
    public boolean isSetDescription() {
        return description != null;
    }

}
