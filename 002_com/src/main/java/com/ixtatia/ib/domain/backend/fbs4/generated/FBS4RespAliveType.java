package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespAliveType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespAliveType">
 * &lt;sequence>
 * &lt;element name="RespAliveLevel" nillable="true"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespAliveType", propOrder = {
        "respAliveLevel"
})
public class FBS4RespAliveType {

    // Because the element is both required and nillable, it is always written. A null value
    // marshals as an empty element with xsi:nil="true" instead of being left out, and a nil
    // element unmarshals back to null.
    @XmlElement(name = "RespAliveLevel", required = true, nillable = true)
    protected String respAliveLevel;

    /**
     * Get the RespAliveLevel element's value.
     *
     * @return possible object is {@link String}
     */
    public String getRespAliveLevel() {
        return respAliveLevel;
    }

    /**
     * Set the RespAliveLevel element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setRespAliveLevel(String value) {
        this.respAliveLevel = value;
    }
}
