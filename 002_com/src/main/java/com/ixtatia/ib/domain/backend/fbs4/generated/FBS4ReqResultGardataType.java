package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqResultGardataType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqResultGardataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ResultGardataEnc" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqResultGardataType", propOrder = {
        "fin",
        "resultGardataEnc"
})
public class FBS4ReqResultGardataType {

    // With FIELD access JAXB binds these fields, not the accessors. Both elements are required and
    // nillable, so null is written as xsi:nil rather than omitted.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // The encoded result is held as a plain String; this class does no encoding or decoding of its
    // own.
    @XmlElement(name = "ResultGardataEnc", required = true, nillable = true)
    protected String resultGardataEnc;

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
     * Gets the value of the resultGardataEnc property.
     *
     * @return possible object is {@link String }
     */
    public String getResultGardataEnc() {
        return resultGardataEnc;
    }

    /**
     * Sets the value of the resultGardataEnc property.
     *
     * @param value allowed object is {@link String }
     */
    public void setResultGardataEnc(String value) {
        // Null is accepted and sent as a nil element.
        this.resultGardataEnc = value;
    }

}
