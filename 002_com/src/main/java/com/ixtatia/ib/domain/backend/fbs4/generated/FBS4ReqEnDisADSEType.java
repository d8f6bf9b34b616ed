package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FBS4ReqEnDisADSEType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqEnDisADSEType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EnDisAdseMask" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EnDisAdseAct" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="SnrESP" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SWSachNrESP" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SnrEPS" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SWSachNrEPS" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqEnDisADSEType", propOrder = {
        "fin",
        "enDisAdseMask",
        "enDisAdseAct",
        "snrESP",
        "swSachNrESP",
        "snrEPS",
        "swSachNrEPS"
})
public class FBS4ReqEnDisADSEType {

    // FIELD access binds these fields directly. propOrder lists the Java field names and must stay
    // in step with them or JAXBContext creation fails.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "EnDisAdseMask", required = true, nillable = true)
    protected String enDisAdseMask;
    @XmlElement(name = "EnDisAdseAct", required = true, nillable = true)
    protected String enDisAdseAct;
    // From here on the elements are required but not nillable. JAXB does not enforce required when
    // marshalling, so a null value here drops the element from the output instead of writing
    // xsi:nil as for the first three.
    @XmlElement(name = "SnrESP", required = true)
    protected String snrESP;
    // The field swSachNrESP maps to SWSachNrESP only through this name; the accessors use the
    // SWSachNr spelling.
    @XmlElement(name = "SWSachNrESP", required = true)
    protected String swSachNrESP;
    @XmlElement(name = "SnrEPS", required = true)
    protected String snrEPS;
    // This follows the same pattern as the ESP pair: SnrEPS and SWSachNrEPS are separate elements,
    // and propOrder places them after the ESP pair.
    @XmlElement(name = "SWSachNrEPS", required = true)
    protected String swSachNrEPS;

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
     * Gets the value of the enDisAdseMask property.
     *
     * @return possible object is {@link String }
     */
    public String getEnDisAdseMask() {
        return enDisAdseMask;
    }

    /**
     * Sets the value of the enDisAdseMask property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnDisAdseMask(String value) {
        this.enDisAdseMask = value;
    }

    /**
     * Gets the value of the enDisAdseAct property.
     *
     * @return possible object is {@link String }
     */
    public String getEnDisAdseAct() {
        return enDisAdseAct;
    }

    /**
     * Sets the value of the enDisAdseAct property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEnDisAdseAct(String value) {
        this.enDisAdseAct = value;
    }

    /**
     * Gets the value of the snrESP property.
     *
     * @return possible object is {@link String }
     */
    public String getSnrESP() {
        return snrESP;
    }

    /**
     * Sets the value of the snrESP property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSnrESP(String value) {
        // Setting null here omits SnrESP from the marshalled XML rather than sending an empty
        // element.
        this.snrESP = value;
    }

    /**
     * Gets the value of the swSachNrESP property.
     *
     * @return possible object is {@link String }
     */
    public String getSWSachNrESP() {
        return swSachNrESP;
    }

    /**
     * Sets the value of the swSachNrESP property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSWSachNrESP(String value) {
        this.swSachNrESP = value;
    }

    /**
     * Gets the value of the snrEPS property.
     *
     * @return possible object is {@link String }
     */
    public String getSnrEPS() {
        return snrEPS;
    }

    /**
     * Sets the value of the snrEPS property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSnrEPS(String value) {
        this.snrEPS = value;
    }

    /**
     * Gets the value of the swSachNrEPS property.
     *
     * @return possible object is {@link String }
     */
    public String getSWSachNrEPS() {
        return swSachNrEPS;
    }

    /**
     * Sets the value of the swSachNrEPS property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSWSachNrEPS(String value) {
        // As with the other three non-nillable fields, null removes the element.
        this.swSachNrEPS = value;
    }

}
