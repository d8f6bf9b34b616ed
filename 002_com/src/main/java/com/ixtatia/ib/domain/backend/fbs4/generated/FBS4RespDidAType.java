package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Java class for FBS4RespDidAType complex type.
 * <p>
 * <p> The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4RespDidAType">
 * &lt;sequence>
 * &lt;element name="Fin" nillable="true"/>
 * &lt;element name="Vin" nillable="true"/>
 * &lt;element name="CarStatus" nillable="true"/>
 * &lt;element name="DidADec" type="{FBS4}FBS4DidADecType" maxOccurs="unbounded"/>
 * &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespDidAType", propOrder = {
        "fin",
        "vin",
        "carStatus",
        "didADec"
})
public class FBS4RespDidAType {

    // Fin, Vin and CarStatus are required and nillable, so each is always written, as xsi:nil when
    // null. None of them is checked for content or format here.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "Vin", required = true, nillable = true)
    protected String vin;
    @XmlElement(name = "CarStatus", required = true, nillable = true)
    protected String carStatus;
    // Required, not nillable and unbounded, so JAXB writes one DidADec element per list entry. An
    // empty or never-touched list writes none, while the schema's default minOccurs of 1 expects
    // at least one entry.
    @XmlElement(name = "DidADec", required = true)
    protected List<FBS4DidADecType> didADec;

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
     * Get the CarStatus element's value
     *
     * @return possible object is {@link String}
     */
    public String getCarStatus() {
        return carStatus;
    }

    /**
     * Set the CarStatus element's value
     *
     * @param value allowed object is {@link String}
     */
    public void setCarStatus(String value) {
        this.carStatus = value;
    }

    /**
     * Gets the value of the didADec property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the didADec property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getDidADec().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FBS4DidADecType }
     *
     * @return the live list of {@link FBS4DidADecType}
     */
    public List<FBS4DidADecType> getDidADec() {
        // The list is created on demand, so callers never see null and can add through the
        // returned list. There is no setter, so this live list is the only way to change the
        // entries.
        if (didADec == null) {
            didADec = new ArrayList<>();
        }
        return this.didADec;
    }
}
