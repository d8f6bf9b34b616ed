package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Children are written as ErrorIDs, then Businesscases.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorType", propOrder = {
    "errorIDs",
    "businesscases"
})
@XmlSeeAlso({
    // Registers DefaultError so it is bound wherever this type is known.
    ErrorsType.DefaultError.class
})
public class ErrorType {

    // Optional. An error without ErrorIDs leaves this null.
    @XmlElement(name = "ErrorIDs")
    protected ErrorIDsType errorIDs;
    // Required in the schema but not checked when reading without a schema.
    @XmlElement(name = "Businesscases", required = true)
    protected BusinesscasesType businesscases;

    /**
     * Ruft den Wert der errorIDs-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ErrorIDsType }
     *     
     */
    public ErrorIDsType getErrorIDs() {
        return errorIDs;
    }

    /**
     * Legt den Wert der errorIDs-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ErrorIDsType }
     *     
     */
    public void setErrorIDs(ErrorIDsType value) {
        this.errorIDs = value;
    }

    /**
     * Gibt an, ob die errorIDs-Eigenschaft belegt ist.
     * 
     * @return
     *     true if errorIDs is not null
     */
    public boolean isSetErrorIDs() {
        return (this.errorIDs!= null);
    }

    /**
     * Ruft den Wert der businesscases-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BusinesscasesType }
     *     
     */
    public BusinesscasesType getBusinesscases() {
        return businesscases;
    }

    /**
     * Legt den Wert der businesscases-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BusinesscasesType }
     *     
     */
    public void setBusinesscases(BusinesscasesType value) {
        this.businesscases = value;
    }

    /**
     * Gibt an, ob die businesscases-Eigenschaft belegt ist.
     * 
     * @return
     *     true if businesscases is not null
     */
    public boolean isSetBusinesscases() {
        return (this.businesscases!= null);
    }

}
