package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Daten des Typs FBS4RespLoginType
 * 
 * 
 * <p>
 * Java class for FBS4RespLoginType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FBS4RespLoginType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Recht" type="FBS4RechtType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespLoginType", propOrder = {
    "recht"
})
public class FBS4RespLoginType {

    // Field access binds this list directly. There is no setter, so callers add entries through
    // getRecht().
    @XmlElement(name = "Recht", required = true)
    protected List<FBS4RechtType> recht;

    /**
     * Gets the value of the recht property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the recht property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRecht().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FBS4RechtType }
     * 
     * 
     */
    public List<FBS4RechtType> getRecht() {
        // The list is created on first access, so the getter never returns null, even when no
        // Recht element was read. It is the live list: changes go straight into what gets
        // marshalled, and an empty list writes no Recht elements at all.
        if (recht == null) {
            recht = new ArrayList<FBS4RechtType>();
        }
        return this.recht;
    }

}
