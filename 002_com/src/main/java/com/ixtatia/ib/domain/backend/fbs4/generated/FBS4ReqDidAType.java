package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FBS4ReqDidAType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FBS4ReqDidAType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Fin" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="TypFBSKey" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="KeyStart" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="DidAEnc" type="FBS4DidAEncType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqDidAType", propOrder = {
        "fin",
        "typFBSKey",
        "keyStart",
        "didAEnc"
})
public class FBS4ReqDidAType {

    // With FIELD access JAXB fills these fields directly, bypassing the getter's lazy creation of
    // the list.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "TypFBSKey", required = true, nillable = true)
    protected String typFBSKey;
    @XmlElement(name = "KeyStart", required = true, nillable = true)
    protected String keyStart;
    // Unlike the three strings above, this element is not nillable. A null or empty list writes no
    // DidAEnc element at all, so callers must add at least one item to meet the schema's default
    // minimum of one.
    @XmlElement(name = "DidAEnc", required = true)
    protected List<FBS4DidAEncType> didAEnc;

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
     * Gets the value of the typFBSKey property.
     *
     * @return possible object is {@link String }
     */
    public String getTypFBSKey() {
        return typFBSKey;
    }

    /**
     * Sets the value of the typFBSKey property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTypFBSKey(String value) {
        this.typFBSKey = value;
    }

    /**
     * Gets the value of the keyStart property.
     *
     * @return possible object is {@link String }
     */
    public String getKeyStart() {
        return keyStart;
    }

    /**
     * Sets the value of the keyStart property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKeyStart(String value) {
        this.keyStart = value;
    }

    /**
     * Gets the value of the didAEnc property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the didAEnc property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getDidAEnc().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FBS4DidAEncType }
     */
    public List<FBS4DidAEncType> getDidAEnc() {
        // Created on first access so the getter never returns null. After unmarshalling a message
        // without DidAEnc, the field stays null until this runs.
        if (didAEnc == null) {
            didAEnc = new ArrayList<FBS4DidAEncType>();
        }
        // The live list is returned, so additions and removals change what is marshalled. There is
        // no setter, so replacing the contents means clear() then addAll().
        return this.didAEnc;
    }

}
