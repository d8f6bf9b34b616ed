package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java class for FlashwareRecordType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="FlashwareRecordType"&#62;
 *   &#60;complexContent&#62;
 *     &#60;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&#62;
 *       &#60;sequence&#62;
 *         &#60;element name="Flashkey" type="{http://www.w3.org/2001/XMLSchema}string"/&#62;
 *         &#60;element name="Partnumber" type="PartNumberType" minOccurs="0"/&#62;
 *         &#60;element name="Priority" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/&#62;
 *       &#60;/sequence&#62;
 *     &#60;/restriction&#62;
 *   &#60;/complexContent&#62;
 * &#60;/complexType&#62;
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlashwareRecordType", propOrder = {
    "flashkey",
    "partnumber",
    "priority"
})
public class FlashwareRecordType {

    // Access type is FIELD. Flashkey and Priority are required by the schema, but the setters
    // accept null, and a null field is left out when marshalled.
    @XmlElement(name = "Flashkey", required = true)
    protected String flashkey;
    // Partnumber is optional, and null means the element is absent. It is written between Flashkey
    // and Priority, as propOrder sets.
    @XmlElement(name = "Partnumber")
    protected PartNumberType partnumber;
    // The schema expects a Priority of 1 or more. BigInteger has no upper bound, and setPriority
    // does not check, so zero or negative values pass through to the output.
    @XmlElement(name = "Priority", required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger priority;

    /**
     * Gets the value of the flashkey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFlashkey() {
        return flashkey;
    }

    /**
     * Sets the value of the flashkey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFlashkey(String value) {
        this.flashkey = value;
    }

    /**
     * Gets the value of the partnumber property.
     * 
     * @return
     *     possible object is
     *     {@link PartNumberType }
     *     
     */
    public PartNumberType getPartnumber() {
        return partnumber;
    }

    /**
     * Sets the value of the partnumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link PartNumberType }
     *     
     */
    public void setPartnumber(PartNumberType value) {
        this.partnumber = value;
    }

    /**
     * Gets the value of the priority property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPriority(BigInteger value) {
        this.priority = value;
    }

}
