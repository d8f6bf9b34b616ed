package com.ixtatia.ib.common.errorhandling.errorcode;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java Klasse für SpecificMessageType.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;complexType name="SpecificMessageType">
 * 	&lt;complexContent>
 * 		&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 			&lt;sequence>
 * 				&lt;element ref="{}Pattern" minOccurs="0"/>
 * 				&lt;element ref="{}Text" maxOccurs="unbounded" minOccurs="0"/>
 * 				&lt;element ref="{}Messages" minOccurs="0"/>
 * 			&lt;/sequence>
 * 			&lt;attribute name="type" use="required" type="{}MessageType" />
 * 		&lt;/restriction>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpecificMessageType", propOrder = {
    "pattern",
    "text",
    "messages"
})
public class SpecificMessageType {

    // Optional element; null when the document has no Pattern.
    @XmlElement(name = "Pattern")
    protected String pattern;
    // Starts as an empty list, so isSetText is false until an entry is added.
    @XmlElement(name = "Text", required = true)
    protected List<TextType> text = new LinkedList<TextType>();
    // Optional element; null when no Messages element is present.
    @XmlElement(name = "Messages")
    protected MessagesType messages;
    // Required attribute, but null on a new instance until setType is called.
    @XmlAttribute(name = "type", required = true)
    protected MessageType type;

    /**
     * Ruft den Wert der pattern-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Legt den Wert der pattern-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPattern(String value) {
        this.pattern = value;
    }

    /**
     * Prüft, ob die pattern-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setPattern(String)
     * @see #getPattern()
     * @see #isSetPattern()
     */
    public boolean isSetPattern() {
        if (pattern != null) {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the text property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the
     * JAXB object. This is why there is not a <CODE>set</CODE> method for the text property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getText().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TextType }
     *
     *
     */
    public List<TextType> getText() {
        // Recreates the list after unsetText, so this never returns null. A list fetched before
        // the unset is no longer the live one.
        if (text == null) {
            text = new LinkedList<TextType>();
        }
        return this.text;
    }

    /**
     * Prüft, ob die text-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #unsetText()
     * @see #getText()
     * @see #isSetText()
     */
    public boolean isSetText() {
        // An empty list counts as not set, so zero Text entries and a cleared list look the same.
        if ((text != null) && (!text.isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Löscht die Eigenschaften der Feldinstanz <tt>text</tt>.
     *
     * @see #unsetText()
     * @see #getText()
     * @see #isSetText()
     */
    public void unsetText() {
        // Nulls the field rather than clearing the list. A reference obtained earlier keeps its
        // items but is detached from this object.
        this.text = null;
    }

    /**
     * Ruft den Wert der messages-Eigenschaft ab.
     *
     * @return possible object is {@link MessagesType }
     *
     */
    public MessagesType getMessages() {
        return messages;
    }

    /**
     * Legt den Wert der messages-Eigenschaft fest.
     *
     * @param value allowed object is {@link MessagesType }
     *
     */
    public void setMessages(MessagesType value) {
        this.messages = value;
    }

    /**
     * Prüft, ob die messages-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setMessages(MessagesType)
     * @see #getMessages()
     * @see #isSetMessages()
     */
    public boolean isSetMessages() {
        if (messages != null) {
            return true;
        }
        return false;
    }

    /**
     * Ruft den Wert der type-Eigenschaft ab.
     *
     * @return possible object is {@link MessageType }
     *
     */
    public MessageType getType() {
        return type;
    }

    /**
     * Legt den Wert der type-Eigenschaft fest.
     *
     * @param value allowed object is {@link MessageType }
     *
     */
    public void setType(MessageType value) {
        this.type = value;
    }

    /**
     * Prüft, ob die type-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setType(MessageType)
     * @see #getType()
     * @see #isSetType()
     */
    public boolean isSetType() {
        if (type != null) {
            return true;
        }
        return false;
    }

}
