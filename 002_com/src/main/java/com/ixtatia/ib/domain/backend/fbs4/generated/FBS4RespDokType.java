package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespDokType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespDokType">
 * &lt;sequence>
 * &lt;element name="RespFzgDok" nillable="true"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespDokType", propOrder = {
        "respFzgDok"
})
public class FBS4RespDokType {

    // Always present in output: null marshals as xsi:nil instead of omitting the required element,
    // and a nil element unmarshals back to null.
    @XmlElement(name = "RespFzgDok", required = true, nillable = true)
    protected String respFzgDok;

    /**
     * Get the RespFzgDok element's value
     *
     * @return possible object is {@link String}
     */
    public String getRespFzgDok() {
        // May return null even when this object exists.
        return respFzgDok;
    }

    /**
     * Set the RespFzgDok element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setRespFzgDok(String value) {
        this.respFzgDok = value;
    }
}
