package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqDiagType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqDiagType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="DiagNr" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqDiagType", propOrder = {
        "fin",
        "diagNr"
})
public class FBS4ReqDiagType {

    // With FIELD access JAXB reads these fields, not the getters. propOrder must name them exactly
    // or JAXBContext creation fails. Both elements are required and nillable, so null is sent as
    // xsi:nil instead of being dropped.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // The Java field diagNr maps to DiagNr only through this name attribute.
    @XmlElement(name = "DiagNr", required = true, nillable = true)
    protected String diagNr;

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
     * Gets the value of the diagNr property.
     *
     * @return possible object is {@link String }
     */
    public String getDiagNr() {
        return diagNr;
    }

    /**
     * Sets the value of the diagNr property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDiagNr(String value) {
        this.diagNr = value;
    }

}
