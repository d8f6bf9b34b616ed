package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p> Java class for FBS4RespCOMPDATAType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespCOMPDATAType">
 * &lt;sequence>
 * &lt;element name="COMPDATA" nillable="true"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespCOMPDATAType", propOrder = {
        "compdata"
})
public class FBS4RespCOMPDATAType {

    // The field name is lowercase while the element and accessors use COMPDATA. JAXB binds by the
    // annotation, so the field can be renamed but the name attribute cannot. Null is written as
    // xsi:nil, never omitted.
    @XmlElement(name = "COMPDATA", required = true, nillable = true)
    protected String compdata;

    /**
     * Get the COMPDATA element's value
     *
     * @return possible object is {@link String}
     */
    public String getCOMPDATA() {
        return compdata;
    }

    /**
     * Set the COMPDATA element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setCOMPDATA(String value) {
        this.compdata = value;
    }
}
