package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Daten des Typs FBS4RespSsetType
 * 
 * 
 * <p>
 * Java class for FBS4RespSsetType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4RespSsetType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="Vin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="MWS" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="UWB" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="RSE" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="R4C" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="MCC" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="Schiene" type="FBS4SchieneExtType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespSsetType", propOrder = {
    "fin",
    "vin",
    "mws",
    "uwb",
    "rse",
    "r4c",
    "mcc",
    "schiene"
})
public class FBS4RespSsetType {

    // propOrder, not field order, fixes the XML order: Fin, Vin, MWS, UWB, RSE, R4C, MCC, then
    // every Schiene entry. It names Java fields, so a field rename must be made there as well.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    // All seven string elements are required and nillable. Each is always written, a null value as
    // xsi:nil="true", and on reading both a nil and a missing element give null. Their accessors
    // use other casing, for example getMWS and setUWB, but binding goes through the fields, so
    // this does not affect the element names.
    @XmlElement(name = "Vin", required = true, nillable = true)
    protected String vin;
    @XmlElement(name = "MWS", required = true, nillable = true)
    protected String mws;
    @XmlElement(name = "UWB", required = true, nillable = true)
    protected String uwb;
    @XmlElement(name = "RSE", required = true, nillable = true)
    protected String rse;
    @XmlElement(name = "R4C", required = true, nillable = true)
    protected String r4c;
    @XmlElement(name = "MCC", required = true, nillable = true)
    protected String mcc;
    // Entries are of type FBS4SchieneExtType, so each Schiene carries the inherited NOKID, LockKZ,
    // SonderKZ and id along with ArtKID, AdseKZ and MietKZ. There is no setter; callers fill the
    // list through getSchiene().
    @XmlElement(name = "Schiene", required = true)
    protected List<FBS4SchieneExtType> schiene;

    /**
     * Ruft den Wert der fin-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFin() {
        return fin;
    }

    /**
     * Legt den Wert der fin-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFin(String value) {
        this.fin = value;
    }

    /**
     * Ruft den Wert der vin-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVin() {
        return vin;
    }

    /**
     * Legt den Wert der vin-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVin(String value) {
        this.vin = value;
    }

    /**
     * Ruft den Wert der mws-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMWS() {
        return mws;
    }

    /**
     * Legt den Wert der mws-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMWS(String value) {
        this.mws = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getUWB() {
        return uwb;
    }

    /**
     * @param uwb
     *            allowed object is {@link String }
     */
    public void setUWB(final String uwb) {
        this.uwb = uwb;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getRSE() {
        return rse;
    }

    /**
     * @param rse
     *            allowed object is {@link String }
     */
    public void setRSE(final String rse) {
        this.rse = rse;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getR4C() {
        return r4c;
    }

    /**
     * @param r4c
     *            allowed object is {@link String }
     */
    public void setR4C(final String r4c) {
        this.r4c = r4c;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getMCC() {
        return mcc;
    }

    /**
     * @param mcc
     *            allowed object is {@link String }
     */
    public void setMCC(final String mcc) {
        this.mcc = mcc;
    }

    /**
     * Gets the value of the schiene property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the schiene property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSchiene().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FBS4SchieneExtType }
     * 
     * 
     */
    public List<FBS4SchieneExtType> getSchiene() {
        // The list is created on first access, so callers never get null, even when no Schiene
        // element was read. It is the live list: changes show up in the marshalled output, and an
        // empty list writes no Schiene elements.
        if (schiene == null) {
            schiene = new ArrayList<FBS4SchieneExtType>();
        }
        return this.schiene;
    }

}
