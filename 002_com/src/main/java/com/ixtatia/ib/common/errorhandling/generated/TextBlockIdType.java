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
 * Java class for TextBlockIdType.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="TextBlockIdType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Placeholder" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="defaultText" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="url" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextBlockIdType", propOrder = {"placeholder"})
public class TextBlockIdType {

    // The list starts empty, and zero Placeholder entries is valid in the schema. LinkedList makes
    // indexed access linear.
    @XmlElement(name = "Placeholder")
    protected List<PlaceholderType> placeholder = new LinkedList<>();
    // Required attribute, yet the field can be null until set. isSetId tells the two states apart.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional attribute. It is null when absent, and no attribute is written on marshal.
    @XmlAttribute(name = "defaultText")
    protected String defaultText;
    // Optional attribute. It is null when absent, and nothing here checks its format.
    @XmlAttribute(name = "url")
    protected String url;

    /**
     * Gets the value of the placeholder property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the placeholder property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPlaceholder().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlaceholderType }
     */
    public List<PlaceholderType> getPlaceholder() {
        // Lazily recreates the list after unsetPlaceholder. The caller always gets a non-null live
        // list whose edits reach this object.
        if (placeholder == null) {
            placeholder = new LinkedList<>();
        }
        return placeholder;
    }

    /**
     * Returns <code>true</code> if the placeholder list is not <code>null</code> and not empty.
     */
    public boolean isSetPlaceholder() {
        // An empty list reports false, the same as null. Fresh instances are therefore unset even
        // though the list is initialised.
        return ((placeholder != null) && (!placeholder.isEmpty()));
    }

    /**
     * Unsets the value of the placeholder property.
     */
    public void unsetPlaceholder() {
        // Nulls rather than clears. Any list obtained earlier from getPlaceholder no longer
        // affects this object.
        placeholder = null;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(final String value) {
        id = value;
    }

    /**
     * Returns <code>true</code> if the id property is not <code>null</code>.
     *
     * @return <code>true</code> if the id property is not <code>null</code>
     */
    public boolean isSetId() {
        return id != null;
    }

    /**
     * Gets the value of the defaultText property.
     *
     * @return possible object is {@link String }
     */
    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Sets the value of the defaultText property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDefaultText(final String value) {
        defaultText = value;
    }

    /**
     * Returns <code>true</code> if the defaultText property is not
     * <code>null</code>.
     *
     * @return <code>true</code> if the defaultText property is not
     * <code>null</code>
     */
    public boolean isSetDefaultText() {
        return defaultText != null;
    }

    /**
     * Gets the value of the url property.
     *
     * @return possible object is {@link String }
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUrl(final String value) {
        url = value;
    }

    /**
     * Returns <code>true</code> if the url property is not <code>null</code>.
     *
     * @return <code>true</code> if the url property is not <code>null</code>
     */
    public boolean isSetUrl() {
        return url != null;
    }

}
