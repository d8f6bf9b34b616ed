package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java Klasse für PlaceholderType complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="PlaceholderType">
 * 	&lt;complexContent>
 * 		&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 			&lt;sequence>
 * 				&lt;element ref="{}Text"/>
 * 			&lt;/sequence>
 * 			&lt;attribute name="orderIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 * 		&lt;/restriction>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlaceholderType", propOrder = {
    "text"
})
public class PlaceholderType {

    // Marked required, yet a newly built instance holds null here until setText is called, so
    // check isSetText before use.
    @XmlElement(name = "Text", required = true)
    protected TextType text;
    // A primitive int, so an absent attribute reads as 0 and cannot be told apart from an explicit
    // 0.
    @XmlAttribute(name = "orderIndex", required = true)
    protected int orderIndex;

    /**
     * Ruft den Wert der text-Eigenschaft ab.
     *
     * @return possible object is {@link TextType }
     *
     */
    public TextType getText() {
        return text;
    }

    /**
     * Legt den Wert der text-Eigenschaft fest.
     *
     * @param value allowed object is {@link TextType }
     *
     */
    public void setText(TextType value) {
        this.text = value;
    }

    /**
     * Prüft, ob die text-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setText(TextType)
     * @see #getText()
     * @see #isSetText()
     */
    public boolean isSetText() {
        if (text != null) {
            return true;
        }
        return false;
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
     * Prüft, ob die orderIndex-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setOrderIndex(int)
     * @see #getOrderIndex()
     * @see #isSetOrderIndex()
     */
    public boolean isSetOrderIndex() {
        // Always true, because the primitive field has no unset state.
        return true;
    }

}
