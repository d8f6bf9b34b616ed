package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqEDATAType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqEDATAType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="SnrKey" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ASnrKey" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="KID" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqEDATAType", propOrder = {
        "fin",
        "snrKey",
        "aSnrKey",
        "kid"
})
public class FBS4ReqEDATAType {

    // With FIELD access JAXB reads and writes these fields directly; the accessors exist only for
    // Java callers. Each element is required and nillable, so a null value is marshalled as
    // xsi:nil, never skipped.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "SnrKey", required = true, nillable = true)
    protected String snrKey;
    // aSnrKey keeps its lowercase leading letter; the element name ASnrKey comes only from this
    // attribute.
    @XmlElement(name = "ASnrKey", required = true, nillable = true)
    protected String aSnrKey;
    // The XML name KID is set here. The field is lowercase kid, which is the name propOrder must
    // use, while the accessors are getKID and setKID.
    @XmlElement(name = "KID", required = true, nillable = true)
    protected String kid;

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
     * Gets the value of the snrKey property.
     *
     * @return possible object is {@link String }
     */
    public String getSnrKey() {
        return snrKey;
    }

    /**
     * Sets the value of the snrKey property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSnrKey(String value) {
        this.snrKey = value;
    }

    /**
     * Gets the value of the aSnrKey property.
     *
     * @return possible object is {@link String }
     */
    public String getASnrKey() {
        return aSnrKey;
    }

    /**
     * Sets the value of the aSnrKey property.
     *
     * @param value allowed object is {@link String }
     */
    public void setASnrKey(String value) {
        this.aSnrKey = value;
    }

    /**
     * Gets the value of the kid property.
     *
     * @return possible object is {@link String }
     */
    public String getKID() {
        return kid;
    }

    /**
     * Sets the value of the kid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKID(String value) {
        // There is no conversion or check; the string is written as given.
        this.kid = value;
    }

}
