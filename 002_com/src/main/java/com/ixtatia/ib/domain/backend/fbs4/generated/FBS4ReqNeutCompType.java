package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqNeutCompType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqNeutCompType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="SnrEzs" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="SnrComp" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="AdrComp" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqNeutCompType", propOrder = {
        "fin",
        "snrEzs",
        "snrComp",
        "adrComp"
})
public class FBS4ReqNeutCompType {

    // FIELD access binds these fields directly, so the accessors are bypassed during marshalling.
    // All four elements are required and nillable: a null field is written as an xsi:nil element
    // rather than left out.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // The output order is Fin, SnrEzs, SnrComp, AdrComp, as fixed by propOrder, so SnrEzs comes
    // before SnrComp.
    @XmlElement(name = "SnrEzs", required = true, nillable = true)
    protected String snrEzs;
    // SnrComp and AdrComp carry the same element names as in FBS4ReqCOMPDATAType, but the two
    // classes share no code.
    @XmlElement(name = "SnrComp", required = true, nillable = true)
    protected String snrComp;
    @XmlElement(name = "AdrComp", required = true, nillable = true)
    protected String adrComp;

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
     * Gets the value of the snrEzs property.
     *
     * @return possible object is {@link String }
     */
    public String getSnrEzs() {
        return snrEzs;
    }

    /**
     * Sets the value of the snrEzs property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSnrEzs(String value) {
        // The value is stored unchecked; null yields a nil element.
        this.snrEzs = value;
    }

    /**
     * Gets the value of the snrComp property.
     *
     * @return possible object is {@link String }
     */
    public String getSnrComp() {
        return snrComp;
    }

    /**
     * Sets the value of the snrComp property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSnrComp(String value) {
        this.snrComp = value;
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
        // AdrComp behaves the same way: null yields a nil element.
        this.adrComp = value;
    }

}
