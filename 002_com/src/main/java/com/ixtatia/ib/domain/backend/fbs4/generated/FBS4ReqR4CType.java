package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqR4cType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqR4cType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ChallR4C" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqR4cType", propOrder = {
        "fin",
        "challR4C"
})
public class FBS4ReqR4CType {

    // The class name spells R4C, but the XML type name is FBS4ReqR4cType from @XmlType, so
    // renaming the class does not change the type name in the XML. FIELD access binds these fields
    // directly, and both required, nillable elements are sent as xsi:nil when null.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "ChallR4C", required = true, nillable = true)
    protected String challR4C;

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
     * Gets the value of the challR4C property.
     *
     * @return possible object is {@link String }
     */
    public String getChallR4C() {
        return challR4C;
    }

    /**
     * Sets the value of the challR4C property.
     *
     * @param value allowed object is {@link String }
     */
    public void setChallR4C(String value) {
        // There is no check; the string is written as given.
        this.challR4C = value;
    }

}
