package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqEnDisMwsType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqEnDisMwsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EnDisMwsAct" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqEnDisMwsType", propOrder = {
        "fin",
        "enDisMwsAct"
})
public class FBS4ReqEnDisMwsType {

    // FIELD access binds these fields directly. Both elements are required and nillable, so a null
    // field is marshalled as an xsi:nil element, not omitted, and unmarshalling a nil element
    // leaves the field null.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // propOrder puts EnDisMwsAct after Fin in the output.
    @XmlElement(name = "EnDisMwsAct", required = true, nillable = true)
    protected String enDisMwsAct;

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
     * Gets the value of the enDisMwsAct property.
     *
     * @return possible object is {@link String }
     */
    public String getEnDisMwsAct() {
        return enDisMwsAct;
    }

    /**
     * Sets the value of the enDisMwsAct property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnDisMwsAct(String value) {
        // There is no check; null is kept and sent as nil.
        this.enDisMwsAct = value;
    }

}
