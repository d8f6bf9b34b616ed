package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.LinkedList;
import java.util.List;

/**
 * propOrder fixes the output order: DefaultBusinesscase is always written before any Businesscase
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinesscasesType", propOrder = {
    "defaultBusinesscase",
    "businesscase"
})
public class BusinesscasesType {

    @XmlElement(name = "DefaultBusinesscase", required = true)
    protected BusinesscasesType.DefaultBusinesscase defaultBusinesscase;
    // Optional and repeatable. An empty list writes no Businesscase elements.
    @XmlElement(name = "Businesscase")
    protected List<BusinesscaseType> businesscase;

    public BusinesscasesType() {
        // Starts as an empty list, so this field is null only after unsetBusinesscase.
        this.businesscase = new LinkedList<>();
    }

    /**
     * Ruft den Wert der defaultBusinesscase-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BusinesscasesType.DefaultBusinesscase }
     *     
     */
    public BusinesscasesType.DefaultBusinesscase getDefaultBusinesscase() {
        return defaultBusinesscase;
    }

    /**
     * Legt den Wert der defaultBusinesscase-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BusinesscasesType.DefaultBusinesscase }
     *     
     */
    public void setDefaultBusinesscase(BusinesscasesType.DefaultBusinesscase value) {
        this.defaultBusinesscase = value;
    }

    /**
     * Gibt an, ob die defaultBusinesscase-Eigenschaft belegt ist.
     * 
     * @return
     *     true if defaultBusinesscase is not null
     */
    public boolean isSetDefaultBusinesscase() {
        return (this.defaultBusinesscase!= null);
    }

    /**
     * Gets the value of the businesscase property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the businesscase property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBusinesscase().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BusinesscaseType }
     * 
     * 
     */
    public List<BusinesscaseType> getBusinesscase() {
        // Recreates the list after unsetBusinesscase, so callers always get a non-null live list.
        if (businesscase == null) {
            businesscase = new LinkedList<>();
        }
        return this.businesscase;
    }

    /**
     * Gibt an, ob die businesscase-Eigenschaft belegt ist.
     * 
     * @return
     *     true if businesscase is not null and not empty
     */
    public boolean isSetBusinesscase() {
        // An empty list counts as not set, the same as null.
        return ((this.businesscase!= null)&&(!this.businesscase.isEmpty() ));
    }

    // Afterwards the next getBusinesscase call returns a new empty list. A reference taken earlier
    // no longer changes this object.
    public void unsetBusinesscase() {
        this.businesscase = null;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="BusinesscaseType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DefaultBusinesscase
        extends BusinesscaseType
    {


    }

}
