package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4RespEnDisTDType
 * 
 * 
 * <p>
 * Java class for FBS4RespEnDisTDType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4RespEnDisTDType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ResultTD" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespEnDisTDType", propOrder = {
    "resultTD"
})
public class FBS4RespEnDisTDType {

    // ResultTD is required and nillable, so it is always written. A null value is written as an
    // empty ResultTD with xsi:nil="true" instead of being left out. When reading, a nil element
    // gives null, and so does a missing one, because JAXB does not validate by default.
    @XmlElement(name = "ResultTD", required = true, nillable = true)
    protected String resultTD;

    /**
     * Ruft den Wert der resultTD-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getResultTD() {
        return resultTD;
    }

    /**
     * Legt den Wert der resultTD-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setResultTD(String value) {
        this.resultTD = value;
    }

}
