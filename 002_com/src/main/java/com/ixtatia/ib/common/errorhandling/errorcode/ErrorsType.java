/*
 * Holds one default error followed by any number of further errors, in that element order. The
 * error list starts as an empty LinkedList and is returned live. The list is recreated by its
 * getter after unsetError.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorsType", propOrder = {
    "defaultError",
    "error"
})
public class ErrorsType {

    @XmlElement(name = "DefaultError", required = true)
    protected ErrorsType.DefaultError defaultError;
    // Empty by default, so errors can be appended through getError.
    @XmlElement(name = "Error")
    protected List<ErrorType> error = new LinkedList<ErrorType>();

    public ErrorsType.DefaultError getDefaultError() {
        return defaultError;
    }

    public void setDefaultError(ErrorsType.DefaultError value) {
        this.defaultError = value;
    }

    // Returns the field itself; modifying the result modifies this object.
    public List<ErrorType> getError() {
        if (error == null) {
            error = new LinkedList<ErrorType>();
        }
        return this.error;
    }

    public boolean isSetDefaultError() {
        return (this.defaultError!= null);
    }

    // False for both a null list and an empty one.
    public boolean isSetError() {
        return ((this.error!= null)&&(!this.error.isEmpty()));
    }

    // Nulls the list; isSetError then returns false until new entries are added.
    public void unsetError() {
        this.error = null;
    }


    // An ErrorType with no extra fields, bound under the DefaultError element name.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DefaultError
        extends ErrorType
    {


    }

}
