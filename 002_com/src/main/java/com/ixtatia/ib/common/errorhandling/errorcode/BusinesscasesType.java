/*
 * Holds one default business case followed by any number of further business cases, in that
 * element order. The list starts as an empty LinkedList, and getBusinesscase hands out that live
 * list for callers to add to or remove from. After unsetBusinesscase has nulled it, the getter
 * recreates it.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinesscasesType", propOrder = {
    "defaultBusinesscase",
    "businesscase"
})
public class BusinesscasesType {

    @XmlElement(name = "DefaultBusinesscase", required = true)
    protected BusinesscasesType.DefaultBusinesscase defaultBusinesscase;
    @XmlElement(name = "Businesscase")
    protected List<BusinesscaseType> businesscase = new LinkedList<BusinesscaseType>();

    public BusinesscasesType.DefaultBusinesscase getDefaultBusinesscase() {
        return defaultBusinesscase;
    }

    public void setDefaultBusinesscase(BusinesscasesType.DefaultBusinesscase value) {
        this.defaultBusinesscase = value;
    }

    // Returns the field itself, not a copy; changes made to the result change this object.
    public List<BusinesscaseType> getBusinesscase() {
        if (businesscase == null) {
            businesscase = new LinkedList<BusinesscaseType>();
        }
        return this.businesscase;
    }

    public boolean isSetDefaultBusinesscase() {
        return (this.defaultBusinesscase!= null);
    }

    // An empty list counts as not set; for example, a new object returns false here until an entry
    // is added.
    public boolean isSetBusinesscase() {
        return ((this.businesscase!= null)&&(!this.businesscase.isEmpty()));
    }

    // Nulls the list; the next getBusinesscase call replaces it with a new empty one.
    public void unsetBusinesscase() {
        this.businesscase = null;
    }


    // Adds no fields; it is a BusinesscaseType bound under the DefaultBusinesscase element name
    // with an anonymous schema type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DefaultBusinesscase
        extends BusinesscaseType
    {


    }

}
