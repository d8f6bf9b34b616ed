package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Holds an optional reference to a hint and an optional suppress flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HotlineHintType", propOrder = {
    "hotlineHintText"
})
public class HotlineHintType {

    // An IDREF: on unmarshal JAXB puts the object whose XML ID matches the text here, not a
    // String. On marshal it writes that object's ID, so any value set here needs an @XmlID
    // property.
    @XmlElement(name = "HotlineHintText")
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object hotlineHintText;
    // Boxed so that an absent attribute stays null. isSetSuppressHotlineHint tells an absent
    // attribute apart from false.
    @XmlAttribute(name = "suppressHotlineHint")
    protected Boolean suppressHotlineHint;

    /**
     * Ruft den Wert der hotlineHintText-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getHotlineHintText() {
        return hotlineHintText;
    }

    /**
     * Legt den Wert der hotlineHintText-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setHotlineHintText(Object value) {
        this.hotlineHintText = value;
    }

    /**
     * Gibt an, ob die hotlineHintText-Eigenschaft belegt ist.
     * 
     * @return
     *     true if hotlineHintText is not null
     */
    public boolean isSetHotlineHintText() {
        return (this.hotlineHintText!= null);
    }

    /**
     * Ruft den Wert der suppressHotlineHint-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSuppressHotlineHint() {
        return (suppressHotlineHint != null && suppressHotlineHint);
    }

    /**
     * Legt den Wert der suppressHotlineHint-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSuppressHotlineHint(boolean value) {
        this.suppressHotlineHint = value;
    }

    /**
     * Gibt an, ob die suppressHotlineHint-Eigenschaft belegt ist.
     * 
     * @return
     *     true if suppressHotlineHint is not null
     */
    public boolean isSetSuppressHotlineHint() {
        return (this.suppressHotlineHint!= null);
    }

    // Clears the flag so the attribute is left out on marshal.
    public void unsetSuppressHotlineHint() {
        this.suppressHotlineHint = null;
    }

}
