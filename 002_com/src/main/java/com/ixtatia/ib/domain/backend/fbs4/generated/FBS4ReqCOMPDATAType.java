package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqCOMPDATAType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqCOMPDATAType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="SnrComp" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ASnrComp" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="AdrComp" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqCOMPDATAType", propOrder = {
        "fin",
        "snrComp",
        "aSnrComp",
        "adrComp"
})
public class FBS4ReqCOMPDATAType {

    // Fields are bound directly because of FIELD access, so JAXB ignores the accessors below, and
    // renaming a field means updating propOrder too. Every element is required and nillable: a
    // null value is still written, as an element marked xsi:nil, rather than left out.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "SnrComp", required = true, nillable = true)
    protected String snrComp;
    @XmlElement(name = "ASnrComp", required = true, nillable = true)
    protected String aSnrComp;
    // The XML name comes from this annotation, not from the field, so aSnrComp stays ASnrComp in
    // the XML whatever the Java spelling.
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
        // There is no check here; null is accepted and becomes a nil element.
        this.fin = value;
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
     * Gets the value of the aSnrComp property.
     *
     * @return possible object is {@link String }
     */
    public String getASnrComp() {
        return aSnrComp;
    }

    /**
     * Sets the value of the aSnrComp property.
     *
     * @param value allowed object is {@link String }
     */
    public void setASnrComp(String value) {
        this.aSnrComp = value;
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

}
