package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespEnDisMwsType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespEnDisMwsType">
 * &lt;sequence>
 * &lt;element name="EnDisMws" nillable="true"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespEnDisMwsType", propOrder = {
        "enDisMws"
})
public class FBS4RespEnDisMwsType {

    // Unlike the EnDisADSE response, this element is nillable: null marshals as xsi:nil="true"
    // rather than being omitted, and unmarshals back to null.
    @XmlElement(name = "EnDisMws", required = true, nillable = true)
    protected String enDisMws;

    /**
     * Get the EnDisMws element's value
     *
     * @return possible object is {@link String}
     */
    public String getEnDisMws() {
        // Null covers both a nil element and an absent one; the two cannot be told apart here.
        return enDisMws;
    }

    /**
     * Set the EnDisMws element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setEnDisMws(String value) {
        this.enDisMws = value;
    }

}
