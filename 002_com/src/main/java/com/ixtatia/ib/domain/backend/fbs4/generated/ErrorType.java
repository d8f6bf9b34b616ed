/*
 * JAXB binding for an FBS4 error element with a code, a reason code and a text.
 * Fbs4ResponseDocument reads it to build ErrorResponseData and may overwrite the code. The
 * accessors store and return values unchanged, with no validation.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorType", propOrder = {
    "errCode",
    "errReasCode",
    "errTxt"
})
public class ErrorType {
	// Required and nillable: the element must appear in the XML, but an xsi:nil value reads back
	// as null.
	@XmlElement(name = "ErrCode", required = true, nillable = true)
    protected String errCode;
    @XmlElement(name = "ErrReasCode", required = true, nillable = true)
    protected String errReasCode;
    // Because ErrTxt is mapped as a JAXBElement, the field is null when the element is absent; the
    // text itself comes from getValue().
    @XmlElementRef(name = "ErrTxt", namespace = "http://system.fbs4.ixtatia.com/FBS4Access", type = JAXBElement.class)
    protected JAXBElement<String> errTxt;
    
    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String value) {
        this.errCode = value;
    }

    public String getErrReasCode() {
        return errReasCode;
    }

    public void setErrReasCode(String value) {
        this.errReasCode = value;
    }

    public JAXBElement<String> getErrTxt() {
        return errTxt;
    }

    public void setErrTxt(JAXBElement<String> value) {
        this.errTxt = value;
    }

}
