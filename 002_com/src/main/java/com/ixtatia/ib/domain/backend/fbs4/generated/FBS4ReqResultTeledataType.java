package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqResultTeledataType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqResultTeledataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ResultTeledataEnc" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqResultTeledataType", propOrder = {
        "fin",
        "resultTeledataEnc"
})
public class FBS4ReqResultTeledataType {

    // With FIELD access JAXB binds these fields, not the accessors. Both elements are required and
    // nillable, so null is written as xsi:nil rather than omitted.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // This is held as a plain String and passed through unchanged; no encoding or decoding happens
    // in this class.
    @XmlElement(name = "ResultTeledataEnc", required = true, nillable = true)
    protected String resultTeledataEnc;

    /**
     * Gets the value of the fin property.
     *
     * @return possible object is {@link String }
     */
    public String getFin() {
        return fin;
    }

    /**
     * Sets the value of the fin property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFin(String value) {
        this.fin = value;
    }

    /**
     * Gets the value of the resultTeledataEnc property.
     *
     * @return possible object is {@link String }
     */
    public String getResultTeledataEnc() {
        return resultTeledataEnc;
    }

    /**
     * Sets the value of the resultTeledataEnc property.
     *
     * @param value allowed object is {@link String }
     */
    public void setResultTeledataEnc(String value) {
        // Null is accepted and marshalled as a nil ResultTeledataEnc element.
        this.resultTeledataEnc = value;
    }

}
