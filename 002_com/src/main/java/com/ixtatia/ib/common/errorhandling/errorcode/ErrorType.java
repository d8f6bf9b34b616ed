/*
 * One error definition: optional ErrorIDs followed by a required Businesscases block. Fields are
 * plain references with getters, setters and null-based isSet checks.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorType", propOrder = {
    "errorIDs",
    "businesscases"
})
@XmlSeeAlso({
    // Registers the DefaultError subclass so JAXB can bind it wherever it binds this type.
    ErrorsType.DefaultError.class
})
public class ErrorType {

    // Optional; null when the error lists no identifiers.
    @XmlElement(name = "ErrorIDs")
    protected ErrorIDsType errorIDs;
    // Required in the mapping, but the setter still accepts null.
    @XmlElement(name = "Businesscases", required = true)
    protected BusinesscasesType businesscases;

    public ErrorIDsType getErrorIDs() {
        return errorIDs;
    }

    public void setErrorIDs(ErrorIDsType value) {
        this.errorIDs = value;
    }

    public BusinesscasesType getBusinesscases() {
        return businesscases;
    }

    public void setBusinesscases(BusinesscasesType value) {
        this.businesscases = value;
    }

    public boolean isSetErrorIDs() {
        return (this.errorIDs!= null);
    }

    public boolean isSetBusinesscases() {
        return (this.businesscases!= null);
    }

}
