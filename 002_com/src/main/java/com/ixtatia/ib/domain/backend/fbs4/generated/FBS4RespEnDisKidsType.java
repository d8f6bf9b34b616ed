package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespEnDisKidsType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespEnDisKidsType">
 * &lt;sequence>
 * &lt;element name="EnDisKids" nillable="true"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespEnDisKidsType", propOrder = {
        "enDisKids"
})
public class FBS4RespEnDisKidsType {

    // Required and nillable, so the element appears even when this field is null, as xsi:nil. An
    // incoming nil element also leaves the field null.
    @XmlElement(name = "EnDisKids", required = true, nillable = true)
    protected String enDisKids;

    /**
     * Get the EnDisKids element's value
     *
     * @return possible object is {@link String}
     */
    public String getEnDisKids() {
        // Null can mean an xsi:nil element, not only a missing one.
        return enDisKids;
    }

    /**
     * Set the EnDisKids element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setEnDisKids(String value) {
        this.enDisKids = value;
    }

}
