package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Java class for FBS4RespESsetType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespESsetType">
 * &lt;sequence>
 * &lt;element name="Fin" nillable="true"/>
 * &lt;element name="Vin" nillable="true"/>
 * &lt;element name="MWS" nillable="true"/>
 * &lt;element name="RSE"/>
 * &lt;element name="R4C"/>
 * &lt;element name="MCC"/>
 * &lt;element name="Schiene" type="{FBS4}FBS4SchieneExtType"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespESsetType", propOrder = {
        "fin",
        "vin",
        "mws",
        "rse",
        "r4C",
        "mcc",
        "schiene"
})
public class FBS4RespESsetType {

    // Fin, Vin and MWS are nillable: null writes an xsi:nil element, so these three always appear
    // in output.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "Vin", required = true, nillable = true)
    protected String vin;
    @XmlElement(name = "MWS", required = true, nillable = true)
    protected String mws;
    // RSE, R4C and MCC are required but not nillable. JAXB omits a null non-nillable element, so
    // these must be set before marshalling for the output to contain them.
    @XmlElement(name = "RSE", required = true)
    protected String rse;
    // The field is r4C, matching propOrder. The element name R4C comes from the annotation, and
    // unlike the request branch ReqR4c it is all uppercase.
    @XmlElement(name = "R4C", required = true)
    protected String r4C;
    @XmlElement(name = "MCC", required = true)
    protected String mcc;
    // Schiene is list-valued and not nillable. Each entry becomes one Schiene element, and an
    // empty list writes none.
    @XmlElement(name = "Schiene", required = true)
    protected List<FBS4SchieneExtType> schiene;

    /**
     * Get the Fin element's value
     *
     * @return possible object is {@link String}
     */
    public String getFin() {
        return fin;
    }

    /**
     * Set the Fin element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setFin(String value) {
        this.fin = value;
    }

    /**
     * Get the Vin element's value
     *
     * @return possible object is {@link String}
     */
    public String getVin() {
        return vin;
    }

    /**
     * Set the Vin element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setVin(String value) {
        this.vin = value;
    }

    /**
     * Get the MWS element's value
     *
     * @return possible object is {@link String}
     */
    public String getMWS() {
        // Null here may stand for an incoming xsi:nil MWS element.
        return mws;
    }

    /**
     * Set the MWS element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setMWS(String value) {
        this.mws = value;
    }

    /**
     * Get the RSE element's value
     *
     * @return possible object is {@link String}
     */
    public String getRSE() {
        return rse;
    }

    /**
     * Set the RSE element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setRSE(String value) {
        this.rse = value;
    }

    /**
     * Get the R4C element's value
     *
     * @return possible object is {@link String}
     */
    public String getR4C() {
        return r4C;
    }

    /**
     * Set the R4C element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setR4C(String value) {
        this.r4C = value;
    }

    /**
     * Get the MCC element's value
     *
     * @return possible object is {@link String}
     */
    public String getMCC() {
        return mcc;
    }

    /**
     * Set the MCC element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setMCC(String value) {
        this.mcc = value;
    }

    /**
     * Gets the value of the schiene property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the schiene property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getSchiene().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FBS4SchieneExtType }
     *
     * @return value of the List<FBS4SchieneExtType>
     */
    public List<FBS4SchieneExtType> getSchiene() {
        // Created lazily, so this getter never returns null. With no setter, entries are added or
        // removed only through the returned live list.
        if (schiene == null) {
            schiene = new ArrayList<>();
        }
        return this.schiene;
    }

}
