package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespDiagType complex type.<p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespDiagType"> &lt;sequence> &lt;element name="RespFzgDiag" nillable="true"/>
 * &lt;/sequence> &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespDiagType", propOrder = {
        "respFzgDiag"
})
public class FBS4RespDiagType {

    // Required and nillable: the element is always emitted, with xsi:nil="true" when this field is
    // null. An incoming nil element leaves the field null rather than an empty string.
    @XmlElement(name = "RespFzgDiag", required = true, nillable = true)
    protected String respFzgDiag;

    /**
     * Get the RespFzgDiag element's value
     *
     * @return possible object is {@link String}
     */
    public String getRespFzgDiag() {
        return respFzgDiag;
    }

    /**
     * Set the RespFzgDiag element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setRespFzgDiag(String value) {
        this.respFzgDiag = value;
    }
}
