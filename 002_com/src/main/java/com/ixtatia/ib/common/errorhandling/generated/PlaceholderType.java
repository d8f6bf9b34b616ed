package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlaceholderType", propOrder = {
    "text"
})
public class PlaceholderType {

    // Required in the schema but not enforced when reading without a schema.
    @XmlElement(name = "Text", required = true)
    protected TextType text;
    // Primitive int: a missing attribute leaves 0, which cannot be told apart from orderIndex="0".
    @XmlAttribute(name = "orderIndex", required = true)
    protected int orderIndex;

    /**
     * Ruft den Wert der text-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TextType }
     *     
     */
    public TextType getText() {
        return text;
    }

    /**
     * Legt den Wert der text-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TextType }
     *     
     */
    public void setText(TextType value) {
        this.text = value;
    }

    /**
     * Gibt an, ob die text-Eigenschaft belegt ist.
     * 
     * @return
     *     true if text is not null
     */
    public boolean isSetText() {
        return (this.text!= null);
    }

    /**
     * Ruft den Wert der orderIndex-Eigenschaft ab.
     * 
     */
    public int getOrderIndex() {
        return orderIndex;
    }

    /**
     * Legt den Wert der orderIndex-Eigenschaft fest.
     * 
     */
    public void setOrderIndex(int value) {
        this.orderIndex = value;
    }

    /**
     * Gibt an, ob die orderIndex-Eigenschaft belegt ist.
     * 
     */
    public boolean isSetOrderIndex() {
        // Always true, because an int field cannot be null, so absence is never tracked.
        return true;
    }

}
