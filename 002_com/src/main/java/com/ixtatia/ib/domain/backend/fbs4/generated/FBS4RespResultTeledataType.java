package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4RespResultTeledataType
 *
 *
 * <p>
 * Java class for FBS4RespResultTeledataType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="FBS4RespResultTeledataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *          &lt;element name="ResultTeledataDec" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespResultTeledataType", propOrder = {
        "fin",
        "resultTeledataDec"
})
public class FBS4RespResultTeledataType {

    // propOrder puts Fin before ResultTeledataDec. It refers to the Java field names, so renaming
    // either field must be mirrored there, while moving the fields in the class changes nothing.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // Both elements are required and nillable. Each is always written, null as xsi:nil="true".
    // When reading, a nil element and a missing one both leave the field null.
    @XmlElement(name = "ResultTeledataDec", required = true, nillable = true)
    protected String resultTeledataDec;

    /**
     * Ruft den Wert der fin-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFin() {
        return fin;
    }

    /**
     * Legt den Wert der fin-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setFin(final String value) {
        this.fin = value;
    }

    /**
     * Ruft den Wert der resultTeledataDec-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResultTeledataDec() {
        return resultTeledataDec;
    }

    /**
     * Legt den Wert der resultTeledataDec-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setResultTeledataDec(final String value) {
        this.resultTeledataDec = value;
    }

}
