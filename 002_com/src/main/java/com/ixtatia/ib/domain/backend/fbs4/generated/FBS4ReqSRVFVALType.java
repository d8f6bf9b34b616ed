package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqSRVFVALType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqSRVFVALType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="SnrEzs" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ASnrEzs" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EzsStatus" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqSRVFVALType", propOrder = {
        "fin",
        "snrEzs",
        "aSnrEzs",
        "ezsStatus"
})
public class FBS4ReqSRVFVALType {

    // FIELD access binds these fields directly; the getters and setters are for Java callers only.
    // All four elements are required and nillable, so a null field is sent as xsi:nil, not
    // dropped.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "SnrEzs", required = true, nillable = true)
    protected String snrEzs;
    // The field aSnrEzs keeps its lowercase first letter and is listed that way in propOrder; the
    // name ASnrEzs comes only from this name attribute.
    @XmlElement(name = "ASnrEzs", required = true, nillable = true)
    protected String aSnrEzs;
    // EzsStatus is a free String here, and this class checks no value range.
    @XmlElement(name = "EzsStatus", required = true, nillable = true)
    protected String ezsStatus;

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
        this.snrEzs = value;
    }

    /**
     * Gets the value of the aSnrEzs property.
     *
     * @return possible object is {@link String }
     */
    public String getASnrEzs() {
        return aSnrEzs;
    }

    /**
     * Sets the value of the aSnrEzs property.
     *
     * @param value allowed object is {@link String }
     */
    public void setASnrEzs(String value) {
        this.aSnrEzs = value;
    }

    /**
     * Gets the value of the ezsStatus property.
     *
     * @return possible object is {@link String }
     */
    public String getEzsStatus() {
        return ezsStatus;
    }

    /**
     * Sets the value of the ezsStatus property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEzsStatus(String value) {
        // The value is stored unchanged; null becomes a nil element.
        this.ezsStatus = value;
    }

}
