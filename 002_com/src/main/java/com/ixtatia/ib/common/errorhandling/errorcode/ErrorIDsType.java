/*
 * Wraps a list of ErrorID entries. Each entry takes its value from the element's text content and
 * its description and type from attributes. The list follows the usual pattern: it starts as an
 * empty LinkedList, is returned live, and is recreated after being unset.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorIDsType", propOrder = {
    "errorID"
})
public class ErrorIDsType {

    // Required in the mapping, yet a fresh object holds an empty list and isSetErrorID returns
    // false.
    @XmlElement(name = "ErrorID", required = true)
    protected List<ErrorIDsType.ErrorID> errorID = new LinkedList<ErrorIDsType.ErrorID>();

    // Gives the live list; entries added here are marshalled in list order.
    public List<ErrorIDsType.ErrorID> getErrorID() {
        if (errorID == null) {
            errorID = new LinkedList<ErrorIDsType.ErrorID>();
        }
        return this.errorID;
    }

    // True only when at least one ErrorID is present.
    public boolean isSetErrorID() {
        return ((this.errorID!= null)&&(!this.errorID.isEmpty()));
    }

    // After this, the getter supplies a new empty list.
    public void unsetErrorID() {
        this.errorID = null;
    }


    // One identifier entry whose content is text, with two optional attributes.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class ErrorID {

        // Bound to the element's text content; for example, parsing <ErrorID
        // type="t">abc</ErrorID> gives value abc and type t, with description left null.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "description")
        protected String description;
        @XmlAttribute(name = "type")
        protected String type;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String value) {
            this.description = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String value) {
            this.type = value;
        }

        // Null when the element carried no text mapping; this check does not test for an empty
        // string.
        public boolean isSetValue() {
            return (this.value!= null);
        }

        public boolean isSetDescription() {
            return (this.description!= null);
        }

        public boolean isSetType() {
            return (this.type!= null);
        }

    }

}
