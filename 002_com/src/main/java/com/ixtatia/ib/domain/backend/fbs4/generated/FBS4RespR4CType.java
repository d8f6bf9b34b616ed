package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4RespR4cType
 * 
 *
 * <p>
 * Java class for FBS4RespR4cType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="FBS4RespR4cType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="R4cStart" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="R4cEnde" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespR4cType", propOrder = {
        "r4CStart",
        "r4CEnde"
})
public class FBS4RespR4CType {

    // The Java field r4CStart binds to the element R4cStart, and the schema type is named
    // FBS4RespR4cType; both names are set explicitly. propOrder lists Java field names, not
    // element names, so renaming a field means changing propOrder too.
    @XmlElement(name = "R4cStart", required = true, nillable = true)
    protected String r4CStart;
    // Both elements are required and nillable. Each is always written, with null as xsi:nil, and
    // R4cStart always comes before R4cEnde.
    @XmlElement(name = "R4cEnde", required = true, nillable = true)
    protected String r4CEnde;

    /**
     * Ruft den Wert der r4CStart-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getR4CStart() {
        return r4CStart;
    }

    /**
     * Legt den Wert der r4CStart-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setR4CStart(final String value) {
        this.r4CStart = value;
    }

    /**
     * Ruft den Wert der r4CEnde-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getR4CEnde() {
        return r4CEnde;
    }

    /**
     * Legt den Wert der r4CEnde-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setR4CEnde(final String value) {
        this.r4CEnde = value;
    }

}
