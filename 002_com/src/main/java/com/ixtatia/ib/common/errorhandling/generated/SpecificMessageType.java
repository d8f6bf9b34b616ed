package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * Java class for SpecificMessageType.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="SpecificMessageType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Pattern" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="{}Text" maxOccurs="unbounded"/>
 *         &lt;element ref="{}Messages" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="type" use="required" type="{}MessageType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpecificMessageType", propOrder = {"pattern", "text", "messages"})
public class SpecificMessageType {

    // Optional element. It is null when absent, and then no Pattern element is written.
    @XmlElement(name = "Pattern")
    protected String pattern;
    // The list starts empty, not null. The schema asks for at least one Text, but the field does
    // not enforce that. LinkedList makes index access linear, so iterate rather than call get(i).
    @XmlElement(name = "Text", required = true)
    protected List<TextType> text = new LinkedList<>();
    @XmlElement(name = "Messages")
    protected MessagesType messages;
    // Required attribute, but the field holds null until it is set or unmarshalled.
    @XmlAttribute(name = "type", required = true)
    protected MessageType type;

    /**
     * Gets the value of the pattern property.
     *
     * @return possible object is {@link String }
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Sets the value of the pattern property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPattern(final String value) {
        pattern = value;
    }

    /**
     * Returns <code>true</code> if the pattern property is not <code>null</code>.
     *
     * @return <code>true</code> if the pattern property is not <code>null</code>
     */
    public boolean isSetPattern() {
        return pattern != null;
    }

    /**
     * Gets the value of the text property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the text property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getText().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TextType }
     */
    public List<TextType> getText() {
        // Recreates the list after unsetText, so callers never receive null. The returned list is
        // live: adding to it changes this object.
        if (text == null) {
            text = new LinkedList<>();
        }
        return text;
    }

    /**
     * Returns <code>true</code> if the text list is not <code>null</code> and not empty.
     */
    public boolean isSetText() {
        // Null and empty both count as unset. A fresh instance therefore reports false even though
        // its list exists.
        return ((text != null) && (!text.isEmpty()));
    }

    /**
     * Unsets the value of the text property.
     */
    public void unsetText() {
        // Nulls the field instead of clearing the list. A list taken earlier from getText is
        // detached and later edits to it are lost.
        text = null;
    }

    /**
     * Gets the value of the messages property.
     *
     * @return possible object is {@link MessagesType }
     */
    public MessagesType getMessages() {
        return messages;
    }

    /**
     * Sets the value of the messages property.
     *
     * @param value allowed object is {@link MessagesType }
     */
    public void setMessages(final MessagesType value) {
        messages = value;
    }

    /**
     * Returns <code>true</code> if the messages property is not <code>null</code>.
     *
     * @return <code>true</code> if the messages property is not <code>null</code>
     */
    public boolean isSetMessages() {
        return messages != null;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link MessageType }
     */
    public MessageType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link MessageType }
     */
    public void setType(final MessageType value) {
        type = value;
    }

    /**
     * Returns <code>true</code> if the type property is not <code>null</code>.
     *
     * @return <code>true</code> if the type property is not <code>null</code>
     */
    public boolean isSetType() {
        return type != null;
    }

}
