package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * Daten des Typs FBS4SchieneType
 *
 *
 * <p>
 * Java class for FBS4SchieneType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="FBS4SchieneType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NOKID" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="LockKZ" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="SonderKZ" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4SchieneType", propOrder = {
        "nokid",
        "lockKZ",
        "sonderKZ"
})
@XmlSeeAlso({
        // This makes a JAXB context that knows only the base class also know this subclass. A
        // subclass instance placed where FBS4SchieneType is expected can then be marshalled and
        // unmarshalled, with its type marked by xsi:type.
        FBS4SchieneExtType.class
})
public class FBS4SchieneType {

    // NOKID, LockKZ and SonderKZ are required and nillable. Each is always written, a null value
    // as xsi:nil="true", and on reading both a nil and an absent element give null.
    @XmlElement(name = "NOKID", required = true, nillable = true)
    protected String nokid;
    @XmlElement(name = "LockKZ", required = true, nillable = true)
    protected String lockKZ;
    @XmlElement(name = "SonderKZ", required = true, nillable = true)
    protected String sonderKZ;
    // The attribute name defaults to the field name, id. xs:integer has no size limit, so
    // BigInteger holds any value without overflow. A null value leaves the attribute out when
    // marshalling, and when reading, a missing id simply stays null.
    @XmlAttribute(required = true)
    protected BigInteger id;

    /**
     * Ruft den Wert der nokid-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNOKID() {
        return nokid;
    }

    /**
     * Legt den Wert der nokid-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNOKID(final String value) {
        this.nokid = value;
    }

    /**
     * Ruft den Wert der lockKZ-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLockKz() {
        // JAXB binds through the field, so the different casing of getLockKz and setLockKZ has no
        // effect on the element name LockKZ.
        return lockKZ;
    }

    /**
     * Legt den Wert der lockKZ-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setLockKZ(final String value) {
        this.lockKZ = value;
    }

    /**
     * Ruft den Wert der sonderKZ-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSonderKZ() {
        return sonderKZ;
    }

    /**
     * Legt den Wert der sonderKZ-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setSonderKZ(final String value) {
        this.sonderKZ = value;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     * @param value
     *            allowed object is {@link BigInteger }
     *
     */
    public void setId(final BigInteger value) {
        this.id = value;
    }

}
