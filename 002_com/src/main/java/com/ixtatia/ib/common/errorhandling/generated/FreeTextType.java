package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.LinkedList;
import java.util.List;

/**
 * Placeholder elements are children, while text and url are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeTextType", propOrder = {
    "placeholder"
})
public class FreeTextType {

    // Entries keep document order. Each carries its own orderIndex, and the list is not sorted by
    // it.
    @XmlElement(name = "Placeholder")
    protected List<PlaceholderType> placeholder;
    // Required attribute, but reading without a schema can leave it null.
    @XmlAttribute(name = "text", required = true)
    protected String text;
    // Optional. Null when the attribute is absent.
    @XmlAttribute(name = "url")
    protected String url;

    public FreeTextType() {
        // Starts empty, so the field is null only after unsetPlaceholder.
        this.placeholder = new LinkedList<>();
    }

    /**
     * Gets the value of the placeholder property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the placeholder property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlaceholder().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlaceholderType }
     * 
     * 
     */
    public List<PlaceholderType> getPlaceholder() {
        // Recreates the list after unsetPlaceholder.
        if (placeholder == null) {
            placeholder = new LinkedList<>();
        }
        return this.placeholder;
    }

    /**
     * Gibt an, ob die placeholder-Eigenschaft belegt ist.
     * 
     * @return
     *     true if placeholder is not null and not empty
     */
    public boolean isSetPlaceholder() {
        // Null and empty both count as not set.
        return ((this.placeholder!= null)&&(!this.placeholder.isEmpty() ));
    }

    // The next getPlaceholder call returns a new empty list.
    public void unsetPlaceholder() {
        this.placeholder = null;
    }

    /**
     * Ruft den Wert der text-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getText() {
        return text;
    }

    /**
     * Legt den Wert der text-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setText(String value) {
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
     * Ruft den Wert der url-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrl() {
        return url;
    }

    /**
     * Legt den Wert der url-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Gibt an, ob die url-Eigenschaft belegt ist.
     * 
     * @return
     *     true if url is not null
     */
    public boolean isSetUrl() {
        return (this.url!= null);
    }

}
