package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqFzgInfoType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqFzgInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="FzgInfoTD" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="FzgInfoWert" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqFzgInfoType", propOrder = {
        "fin",
        "fzgInfoTD",
        "fzgInfoWert"
})
public class FBS4ReqFzgInfoType {

    // JAXB binds these fields directly through FIELD access. All three elements are required and
    // nillable: null becomes an xsi:nil element, and a nil element in incoming XML unmarshals to
    // null.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // propOrder fixes the sequence Fin, FzgInfoTD, FzgInfoWert, and the field names listed there
    // must match these declarations exactly.
    @XmlElement(name = "FzgInfoTD", required = true, nillable = true)
    protected String fzgInfoTD;
    @XmlElement(name = "FzgInfoWert", required = true, nillable = true)
    protected String fzgInfoWert;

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
     * Gets the value of the fzgInfoTD property.
     *
     * @return possible object is {@link String }
     */
    public String getFzgInfoTD() {
        return fzgInfoTD;
    }

    /**
     * Sets the value of the fzgInfoTD property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFzgInfoTD(String value) {
        // Null is kept and marshalled as nil.
        this.fzgInfoTD = value;
    }

    /**
     * Gets the value of the fzgInfoWert property.
     *
     * @return possible object is {@link String }
     */
    public String getFzgInfoWert() {
        return fzgInfoWert;
    }

    /**
     * Sets the value of the fzgInfoWert property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFzgInfoWert(String value) {
        // There is no conversion or check; the value is written as given.
        this.fzgInfoWert = value;
    }

}
