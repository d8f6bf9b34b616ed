package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java Klasse für TextType complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="TextType">
 * 	&lt;complexContent>
 * 		&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 			&lt;sequence>
 * 				&lt;element ref="{}TextBlockId"/>
 * 				&lt;element ref="{}FreeText"/>
 * 			&lt;/sequence>
 * 		&lt;/restriction>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextType", propOrder = {
    "textBlockId",
    "freeText"
})
public class TextType {

    // Neither field is marked required, so either can be null after unmarshalling. Check
    // isSetTextBlockId and isSetFreeText before use.
    @XmlElement(name = "TextBlockId")
    protected TextBlockIdType textBlockId;
    // propOrder writes FreeText after TextBlockId when marshalling. Swapping the list changes the
    // output order.
    @XmlElement(name = "FreeText")
    protected FreeTextType freeText;

    /**
     * Ruft den Wert der textBlockId-Eigenschaft ab.
     *
     * @return possible object is {@link TextBlockIdType }
     *
     */
    public TextBlockIdType getTextBlockId() {
        return textBlockId;
    }

    /**
     * Legt den Wert der textBlockId-Eigenschaft fest.
     *
     * @param value allowed object is {@link TextBlockIdType }
     *
     */
    public void setTextBlockId(TextBlockIdType value) {
        this.textBlockId = value;
    }

    /**
     * Prüft, ob die textBlockId-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setTextBlockId(TextBlockIdType)
     * @see #getTextBlockId()
     * @see #isSetTextBlockId()
     */
    public boolean isSetTextBlockId() {
        if (textBlockId != null) {
            return true;
        }
        return false;
    }

    /**
     * Ruft den Wert der freeText-Eigenschaft ab.
     *
     * @return possible object is {@link FreeTextType }
     *
     */
    public FreeTextType getFreeText() {
        return freeText;
    }

    /**
     * Legt den Wert der freeText-Eigenschaft fest.
     *
     * @param value allowed object is {@link FreeTextType }
     *
     */
    public void setFreeText(FreeTextType value) {
        this.freeText = value;
    }

    /**
     * Prüft, ob die freeText-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setFreeText(FreeTextType)
     * @see #getFreeText()
     * @see #isSetFreeText()
     */
    public boolean isSetFreeText() {
        if (freeText != null) {
            return true;
        }
        return false;
    }

}
