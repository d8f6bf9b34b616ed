package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqDokType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqDokType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="AdrComp" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="DokNr" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqDokType", propOrder = {
        "fin",
        "adrComp",
        "dokNr"
})
public class FBS4ReqDokType {

    // JAXB binds these fields directly through FIELD access, so the setters run no code during
    // unmarshalling. All three elements are required and nillable: a null field is marshalled as
    // an element with xsi:nil rather than omitted.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "AdrComp", required = true, nillable = true)
    protected String adrComp;
    // propOrder fixes the XML sequence Fin, AdrComp, DokNr; reordering the fields alone leaves the
    // output order unchanged.
    @XmlElement(name = "DokNr", required = true, nillable = true)
    protected String dokNr;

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
        // Accepts null, which is written as a nil Fin element.
        this.fin = value;
    }

    /**
     * Gets the value of the adrComp property.
     *
     * @return possible object is {@link String }
     */
    public String getAdrComp() {
        return adrComp;
    }

    /**
     * Sets the value of the adrComp property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAdrComp(String value) {
        this.adrComp = value;
    }

    /**
     * Gets the value of the dokNr property.
     *
     * @return possible object is {@link String }
     */
    public String getDokNr() {
        return dokNr;
    }

    /**
     * Sets the value of the dokNr property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDokNr(String value) {
        this.dokNr = value;
    }

}
