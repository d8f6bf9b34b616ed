package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4RespNeutCompType
 * 
 * 
 * <p>
 * Java class for FBS4RespNeutCompType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4RespNeutCompType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NeutComp" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespNeutCompType", propOrder = {
    "neutComp"
})
public class FBS4RespNeutCompType {

    // NeutComp is required and nillable, so it is always written. A null value becomes an element
    // with xsi:nil="true" instead of being dropped. On reading, a nil element and a missing one
    // both leave this field null.
    @XmlElement(name = "NeutComp", required = true, nillable = true)
    protected String neutComp;

    /**
     * Ruft den Wert der neutComp-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNeutComp() {
        return neutComp;
    }

    /**
     * Legt den Wert der neutComp-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNeutComp(String value) {
        this.neutComp = value;
    }

}
