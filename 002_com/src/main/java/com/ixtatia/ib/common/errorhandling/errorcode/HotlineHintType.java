/*
 * Hotline hint reference: HotlineHintText is an XML IDREF that JAXB resolves to the object
 * carrying the matching XmlID, such as a HotlineHintTextType. suppressHotlineHint is an optional
 * flag kept as a boxed Boolean, so absence can be told apart from false.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HotlineHintType", propOrder = {
    "hotlineHintText"
})
public class HotlineHintType {

    // When unmarshalling, the referenced id is replaced by the bound object that declares it; when
    // marshalling, that object's id is written. It is declared as Object, so any class with an
    // XmlID field can fit.
    @XmlElement(name = "HotlineHintText")
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object hotlineHintText;
    // Null means the attribute was absent; isSetSuppressHotlineHint tells this apart from an
    // explicit false.
    @XmlAttribute(name = "suppressHotlineHint")
    protected Boolean suppressHotlineHint;

    public Object getHotlineHintText() {
        return hotlineHintText;
    }

    public void setHotlineHintText(Object value) {
        this.hotlineHintText = value;
    }

    // An absent attribute gives false.
    public boolean isSuppressHotlineHint() {
        return (suppressHotlineHint != null && suppressHotlineHint);
    }

    // The value is autoboxed, so after any call isSetSuppressHotlineHint is true; only
    // unsetSuppressHotlineHint returns the field to absent.
    public void setSuppressHotlineHint(boolean value) {
        this.suppressHotlineHint = value;
    }

    public boolean isSetHotlineHintText() {
        return (this.hotlineHintText!= null);
    }

    public boolean isSetSuppressHotlineHint() {
        return (this.suppressHotlineHint!= null);
    }

    // Clears the flag to absent, after which isSuppressHotlineHint reports false.
    public void unsetSuppressHotlineHint() {
        this.suppressHotlineHint = null;
    }

}
