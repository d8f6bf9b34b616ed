/*
 * Hotline hint text with a required Text element and an id attribute. The id acts as the
 * document-wide XML identifier that HotlineHintType's reference resolves to. Fields are plain
 * references with null-based isSet checks.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HotlineHintTextType", propOrder = {
    "text"
})
public class HotlineHintTextType {

    @XmlElement(name = "Text", required = true)
    protected TextType text;
    // When reading, CollapsedStringAdapter trims the value and collapses runs of whitespace to
    // single spaces. XmlID makes the value the target for XmlIDREF fields, so it must be unique
    // within one document.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Returns the bound Text child; it is null when unset.
    public TextType getText() {
        return text;
    }

    public void setText(TextType value) {
        this.text = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetText() {
        return (this.text!= null);
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

}
