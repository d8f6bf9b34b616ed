package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqRSEType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqRSEType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ChallRSE" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqRSEType", propOrder = {
        "fin",
        "challRSE"
})
public class FBS4ReqRSEType {

    // FIELD access binds these fields directly. Both elements are required and nillable: a null
    // field is marshalled as an xsi:nil element, and a nil element read back unmarshals to null.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // propOrder puts ChallRSE after Fin, and challRSE is the field name that propOrder lists.
    @XmlElement(name = "ChallRSE", required = true, nillable = true)
    protected String challRSE;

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
     * Gets the value of the challRSE property.
     *
     * @return possible object is {@link String }
     */
    public String getChallRSE() {
        return challRSE;
    }

    /**
     * Sets the value of the challRSE property.
     *
     * @param value allowed object is {@link String }
     */
    public void setChallRSE(String value) {
        // The value is stored unchanged; null becomes nil.
        this.challRSE = value;
    }

}
