package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Daten des Typs FBS4SchieneExtType
 * 
 * 
 * <p>
 * Java class for FBS4SchieneExtType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4SchieneExtType">
 *   &lt;complexContent>
 *     &lt;extension base="FBS4SchieneType">
 *       &lt;sequence>
 *         &lt;element name="ArtKID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AdseKZ" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MietKZ" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4SchieneExtType", propOrder = {
    "artKID",
    "adseKZ",
    "mietKZ"
})
public class FBS4SchieneExtType
    extends FBS4SchieneType
{

    // In the XML these elements follow the inherited NOKID, LockKZ and SonderKZ, because an
    // extension's sequence comes after its base's. Unlike the base elements they are required but
    // not nillable, so a null value leaves the element out instead of writing xsi:nil.
    @XmlElement(name = "ArtKID", required = true)
    protected String artKID;
    // propOrder here lists only the three fields of this class. The inherited fields keep the
    // order set in FBS4SchieneType.
    @XmlElement(name = "AdseKZ", required = true)
    protected String adseKZ;
    @XmlElement(name = "MietKZ", required = true)
    protected String mietKZ;

    /**
     * Ruft den Wert der artKID-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getArtKID() {
        return artKID;
    }

    /**
     * Legt den Wert der artKID-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setArtKID(String value) {
        this.artKID = value;
    }

    /**
     * Ruft den Wert der adseKZ-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAdseKZ() {
        return adseKZ;
    }

    /**
     * Legt den Wert der adseKZ-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAdseKZ(String value) {
        this.adseKZ = value;
    }

    /**
     * Ruft den Wert der mietKZ-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMietKZ() {
        return mietKZ;
    }

    /**
     * Legt den Wert der mietKZ-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMietKZ(String value) {
        this.mietKZ = value;
    }

}
