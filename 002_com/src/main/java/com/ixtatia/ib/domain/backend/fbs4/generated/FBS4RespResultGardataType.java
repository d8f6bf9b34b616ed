package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4RespResultGardataType
 *
 *
 * <p>
 * Java class for FBS4RespResultGardataType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="FBS4RespResultGardataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ResultGardataDec" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespResultGardataType", propOrder = {
        "fin",
        "resultGardataDec"
})
public class FBS4RespResultGardataType {

    // propOrder fixes Fin before ResultGardataDec in the XML. It names the Java fields, so it must
    // follow any field rename, while moving the fields in the class changes nothing.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // Both elements are required and nillable. Each is always written, and a null value becomes
    // xsi:nil="true" rather than a missing element. On reading, nil and absent both give null.
    @XmlElement(name = "ResultGardataDec", required = true, nillable = true)
    protected String resultGardataDec;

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
     * Ruft den Wert der resultGardataDec-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResultGardataDec() {
        return resultGardataDec;
    }

    /**
     * Legt den Wert der resultGardataDec-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setResultGardataDec(final String value) {
        this.resultGardataDec = value;
    }

}
