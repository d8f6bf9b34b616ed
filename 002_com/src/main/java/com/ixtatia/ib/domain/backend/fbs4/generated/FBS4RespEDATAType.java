package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespEDATAType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespEDATAType">
 * &lt;sequence>
 * &lt;element name="EDATA" nillable="true"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespEDATAType", propOrder = {
        "edata"
})
public class FBS4RespEDATAType {

    // The lowercase field name is free to change, because the element name EDATA comes only from
    // this annotation. Required and nillable, so null is written as xsi:nil rather than dropped.
    @XmlElement(name = "EDATA", required = true, nillable = true)
    protected String edata;

    /**
     * Get the EDATA element's value
     *
     * @return possible object is {@link String}
     */
    public String getEDATA() {
        return edata;
    }

    /**
     * Set the EDATA element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setEDATA(String value) {
        this.edata = value;
    }
}
