package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqEnDisTDType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqEnDisTDType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EnDisTD" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EnDisTDAct" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EnDisTDMask" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqEnDisTDType", propOrder = {
        "fin",
        "enDisTD",
        "enDisTDAct",
        "enDisTDMask"
})
public class FBS4ReqEnDisTDType {

    // With FIELD access JAXB reads and writes these fields, not the accessors. All four elements
    // are required and nillable, so null yields an xsi:nil element rather than a missing one.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // EnDisTD, EnDisTDAct and EnDisTDMask are three separate elements, and each must be set on its
    // own.
    @XmlElement(name = "EnDisTD", required = true, nillable = true)
    protected String enDisTD;
    @XmlElement(name = "EnDisTDAct", required = true, nillable = true)
    protected String enDisTDAct;
    // The output order Fin, EnDisTD, EnDisTDAct, EnDisTDMask comes from propOrder, not from field
    // order; the mask goes last.
    @XmlElement(name = "EnDisTDMask", required = true, nillable = true)
    protected String enDisTDMask;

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
        // Null is accepted and sent as a nil Fin.
        this.fin = value;
    }

    /**
     * Gets the value of the enDisTD property.
     *
     * @return possible object is {@link String }
     */
    public String getEnDisTD() {
        return enDisTD;
    }

    /**
     * Sets the value of the enDisTD property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnDisTD(String value) {
        this.enDisTD = value;
    }

    /**
     * Gets the value of the enDisTDAct property.
     *
     * @return possible object is {@link String }
     */
    public String getEnDisTDAct() {
        return enDisTDAct;
    }

    /**
     * Sets the value of the enDisTDAct property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnDisTDAct(String value) {
        this.enDisTDAct = value;
    }

    /**
     * Gets the value of the enDisTDMask property.
     *
     * @return possible object is {@link String }
     */
    public String getEnDisTDMask() {
        return enDisTDMask;
    }

    /**
     * Sets the value of the enDisTDMask property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnDisTDMask(String value) {
        // The value is stored unchecked; null is marshalled as nil.
        this.enDisTDMask = value;
    }

}
