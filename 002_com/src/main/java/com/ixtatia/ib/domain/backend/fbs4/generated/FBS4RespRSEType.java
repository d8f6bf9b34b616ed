package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4RespRSEType
 * 
 * 
 * <p>
 * Java class for FBS4RespRSEType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4RespRSEType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ResRSE" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespRSEType", propOrder = {
    "resRSE"
})
public class FBS4RespRSEType {

    // ResRSE is required and nillable, so it is always written. A null value becomes an element
    // with xsi:nil="true". On reading, a nil element and an absent one both give null.
    @XmlElement(name = "ResRSE", required = true, nillable = true)
    protected String resRSE;

    /**
     * Ruft den Wert der resRSE-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getResRSE() {
        return resRSE;
    }

    /**
     * Legt den Wert der resRSE-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setResRSE(String value) {
        this.resRSE = value;
    }

}
