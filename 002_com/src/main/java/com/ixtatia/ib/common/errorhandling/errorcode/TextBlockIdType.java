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
 * Java Klasse für TextBlockIdType complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="TextBlockIdType">
 * 	&lt;complexContent>
 * 		&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 			&lt;sequence>
 * 				&lt;element ref="{}Placeholder" maxOccurs="unbounded" minOccurs="0"/>
 * 			&lt;/sequence>
 *                         &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         		&lt;attribute name="defaultText" type="{http://www.w3.org/2001/XMLSchema}string" />
 * 			&lt;attribute name="url" type="{http://www.w3.org/2001/XMLSchema}string" />
 * 		&lt;/restriction>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextBlockIdType", propOrder = {
    "placeholder"
})
public class TextBlockIdType {

    // Starts as an empty list and keeps document order. Each PlaceholderType also carries its own
    // orderIndex, and nothing here keeps the list position equal to that index.
    @XmlElement(name = "Placeholder")
    protected List<PlaceholderType> placeholder = new LinkedList<PlaceholderType>();
    // Required attribute, but null on a new instance until setId is called.
    @XmlAttribute(name = "id", required = true)
    protected String id;
            // Optional attribute; null when the document omits it.
            @XmlAttribute(name = "defaultText")
            protected String defaultText;
    // Optional attribute, kept as a plain string with no format check; null when absent.
    @XmlAttribute(name = "url")
    protected String url;

    /**
     * Gets the value of the placeholder property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the
     * JAXB object. This is why there is not a <CODE>set</CODE> method for the placeholder property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPlaceholder().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PlaceholderType }
     *
     *
     */
    public List<PlaceholderType> getPlaceholder() {
        // Recreates the list after unsetPlaceholder, so callers never get null. A list fetched
        // before the unset is detached.
        if (placeholder == null) {
            placeholder = new LinkedList<PlaceholderType>();
        }
        return this.placeholder;
    }

    /**
     * Prüft, ob die placeholder-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #unsetPlaceholder()
     * @see #getPlaceholder()
     * @see #isSetPlaceholder()
     */
    public boolean isSetPlaceholder() {
        // An empty list counts as not set, the same as a nulled list.
        if ((placeholder != null) && (!placeholder.isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Löscht die Eigenschaften der Feldinstanz <tt>placeholder</tt>.
     *
     * @see #unsetPlaceholder()
     * @see #getPlaceholder()
     * @see #isSetPlaceholder()
     */
    public void unsetPlaceholder() {
        // Nulls the field instead of clearing it. The next getPlaceholder call returns a new empty
        // list.
        this.placeholder = null;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Prüft, ob die id-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setId(String)
     * @see #getId()
     * @see #isSetId()
     */
    public boolean isSetId() {
        if (id != null) {
            return true;
        }
        return false;
    }

            /**
             * Ruft den Wert der defaultText-Eigenschaft ab.
             *
             * @return possible object is
             *         {@link String }
             *
             */
            public String getDefaultText() {
                return defaultText;
            }

            /**
             * Legt den Wert der defaultText-Eigenschaft fest.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setDefaultText(String value) {
                this.defaultText = value;
            }

            /**
             * Prüft, ob die defaultText-Eigenschaft oder das Objekt gesetzt wurde.
             *
             * @see #setDefaultText(String)
             * @see #getDefaultText()
             * @see #isSetDefaultText()
             */
            public boolean isSetDefaultText() {
                if (defaultText != null) {
                    return true;
                }
                return false;
            }

    /**
     * Ruft den Wert der url-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUrl() {
        return url;
    }

    /**
     * Legt den Wert der url-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Prüft, ob die url-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setUrl(String)
     * @see #getUrl()
     * @see #isSetUrl()
     */
    public boolean isSetUrl() {
        if (url != null) {
            return true;
        }
        return false;
    }

}
