package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4RespSRVFVALType
 * 
 * 
 * <p>
 * Java class for FBS4RespSRVFVALType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4RespSRVFVALType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SRVFVAL" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespSRVFVALType", propOrder = {
    "srvfval"
})
public class FBS4RespSRVFVALType {

    // JAXB binds through this field, so the accessor names getSRVFVAL and setSRVFVAL play no part
    // in the XML. A null value is written as SRVFVAL with xsi:nil="true", because the element is
    // required and nillable.
    @XmlElement(name = "SRVFVAL", required = true, nillable = true)
    protected String srvfval;

    /**
     * Ruft den Wert der srvfval-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSRVFVAL() {
        return srvfval;
    }

    /**
     * Legt den Wert der srvfval-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSRVFVAL(String value) {
        this.srvfval = value;
    }

}
