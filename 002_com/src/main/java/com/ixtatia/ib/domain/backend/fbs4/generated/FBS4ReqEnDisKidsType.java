package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqEnDisKidsType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqEnDisKidsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EnDisKidsMask" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EnDisKidsAct" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqEnDisKidsType", propOrder = {
        "fin",
        "enDisKidsMask",
        "enDisKidsAct"
})
public class FBS4ReqEnDisKidsType {

    // With FIELD access JAXB uses these fields and never calls the accessors. All three elements
    // are required and nillable, so null is sent as an element marked xsi:nil rather than dropped.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "EnDisKidsMask", required = true, nillable = true)
    protected String enDisKidsMask;
    // propOrder fixes the order Fin, EnDisKidsMask, EnDisKidsAct regardless of field declaration
    // order.
    @XmlElement(name = "EnDisKidsAct", required = true, nillable = true)
    protected String enDisKidsAct;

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
     * Gets the value of the enDisKidsMask property.
     *
     * @return possible object is {@link String }
     */
    public String getEnDisKidsMask() {
        return enDisKidsMask;
    }

    /**
     * Sets the value of the enDisKidsMask property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnDisKidsMask(String value) {
        // The value is stored as given; no format check is made on the mask.
        this.enDisKidsMask = value;
    }

    /**
     * Gets the value of the enDisKidsAct property.
     *
     * @return possible object is {@link String }
     */
    public String getEnDisKidsAct() {
        return enDisKidsAct;
    }

    /**
     * Sets the value of the enDisKidsAct property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnDisKidsAct(String value) {
        // The act value is also stored unchecked; null becomes a nil element.
        this.enDisKidsAct = value;
    }

}
