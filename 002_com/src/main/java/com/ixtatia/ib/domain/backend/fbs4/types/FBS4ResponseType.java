/*
 * JAXB-bound response wrapper with two optional children, RespData and Error, marshalled in that
 * order. Nothing here stops a response from carrying both, one or neither.
 */
package com.ixtatia.ib.domain.backend.fbs4.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ResponseType", propOrder = {
    "respData",
    "error"
})
public class FBS4ResponseType {

    // Neither element is required or nillable, so a null field is simply left out when marshalled.
    @XmlElement(name = "RespData")
    protected FBS4RespDataType respData;
    @XmlElement(name = "Error")
    protected ErrorType error;


    public FBS4RespDataType getRespData() {
        return respData;
    }

    public void setRespData(FBS4RespDataType value) {
        this.respData = value;
    }

    public ErrorType getError() {
        return error;
    }

    public void setError(ErrorType value) {
        this.error = value;
    }

}
