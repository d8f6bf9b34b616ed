package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4RespFzgInfoType
 * 
 * 
 * <p>
 * Java class for FBS4RespFzgInfoType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4RespFzgInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ResultFzgInfo" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespFzgInfoType", propOrder = {
    "resultFzgInfo"
})
public class FBS4RespFzgInfoType {

    // ResultFzgInfo is required and nillable, so it is always written. A null value becomes an
    // element with xsi:nil="true" rather than a missing element. On reading, both a nil element
    // and an absent one leave this field null, so the two cases cannot be told apart here.
    @XmlElement(name = "ResultFzgInfo", required = true, nillable = true)
    protected String resultFzgInfo;

    /**
     * Ruft den Wert der resultFzgInfo-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getResultFzgInfo() {
        return resultFzgInfo;
    }

    /**
     * Legt den Wert der resultFzgInfo-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setResultFzgInfo(String value) {
        this.resultFzgInfo = value;
    }

}
