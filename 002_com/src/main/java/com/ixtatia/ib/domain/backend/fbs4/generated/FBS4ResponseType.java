package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4ResponseType
 * 
 * 
 * <p>
 * Java class for FBS4ResponseType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4ResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RespData" type="FBS4RespDataType" minOccurs="0"/>
 *         &lt;element name="Error" type="ErrorType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ResponseType", propOrder = {
    "respData",
    "error"
})
public class FBS4ResponseType {

    // Neither element is required or nillable. A null field is left out of the XML entirely, and
    // an absent element reads back as null.
    @XmlElement(name = "RespData")
    protected FBS4RespDataType respData;
    // Nothing in this class ties respData and error together. Both, either or neither may be set,
    // so callers have to check each one for null.
    @XmlElement(name = "Error")
    protected ErrorType error;

    /**
     * Ruft den Wert der respData-Eigenschaft ab.
     * 
     * @return possible object is {@link FBS4RespDataType }
     * 
     */
    public FBS4RespDataType getRespData() {
        return respData;
    }

    /**
     * Legt den Wert der respData-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link FBS4RespDataType }
     * 
     */
    public void setRespData(FBS4RespDataType value) {
        this.respData = value;
    }

    /**
     * Ruft den Wert der error-Eigenschaft ab.
     * 
     * @return possible object is {@link ErrorType }
     * 
     */
    public ErrorType getError() {
        return error;
    }

    /**
     * Legt den Wert der error-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link ErrorType }
     * 
     */
    public void setError(ErrorType value) {
        this.error = value;
    }

}
