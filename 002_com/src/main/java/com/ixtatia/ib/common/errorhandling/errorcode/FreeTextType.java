/*
 * Free text with a required text attribute, an optional url attribute and any number of
 * Placeholder child elements. The placeholder list starts as an empty LinkedList, is returned
 * live, and is recreated by the getter after unsetPlaceholder.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeTextType", propOrder = {
    "placeholder"
})
public class FreeTextType {

    // Empty by default; it is filled through getPlaceholder rather than a setter.
    @XmlElement(name = "Placeholder")
    protected List<PlaceholderType> placeholder = new LinkedList<PlaceholderType>();
    // Required in the mapping, yet null until it is set or unmarshalled.
    @XmlAttribute(name = "text", required = true)
    protected String text;
    @XmlAttribute(name = "url")
    protected String url;

    // Returns the live list, recreating it when unsetPlaceholder left it null.
    public List<PlaceholderType> getPlaceholder() {
        if (placeholder == null) {
            placeholder = new LinkedList<PlaceholderType>();
        }
        return this.placeholder;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    // True only when the list is non-null and holds at least one placeholder.
    public boolean isSetPlaceholder() {
        return ((this.placeholder!= null)&&(!this.placeholder.isEmpty()));
    }

    // Nulls the list; the next getPlaceholder call starts an empty one.
    public void unsetPlaceholder() {
        this.placeholder = null;
    }

    public boolean isSetText() {
        return (this.text!= null);
    }

    public boolean isSetUrl() {
        return (this.url!= null);
    }

}
