/*
 * JAXB-bound business case with field access: one ErrorContent child element, a required id
 * attribute and an optional description attribute. Getters and setters work directly on the
 * fields. Each isSet method reports whether its field is non-null, which is how a caller tells
 * that an element or attribute was absent after unmarshalling.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinesscaseType", propOrder = {
    "errorContent"
})
@XmlSeeAlso({
    // Makes JAXB aware of the DefaultBusinesscase subclass whenever it binds this type.
    BusinesscasesType.DefaultBusinesscase.class
})
public class BusinesscaseType {

    // Marked required in the mapping, yet the setter still accepts null, and isSetErrorContent
    // then returns false.
    @XmlElement(name = "ErrorContent", required = true)
    protected ErrorContentType errorContent;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // Optional attribute; it stays null when absent.
    @XmlAttribute(name = "description")
    protected String description;

    public ErrorContentType getErrorContent() {
        return errorContent;
    }

    public void setErrorContent(ErrorContentType value) {
        this.errorContent = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetErrorContent() {
        return (this.errorContent!= null);
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    public boolean isSetDescription() {
        return (this.description!= null);
    }

}
