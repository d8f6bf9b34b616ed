/*
 * JAXB binding for the FBS4Response part, which carries a Request and a Response.
 * Fbs4ResponseDocument reads getResponse to find the error and the response data.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder makes Request precede Response when the object is marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4AccessResponseType", propOrder = {
    "request",
    "response"
})
public class FBS4AccessResponseType {

    @XmlElement(name = "Request", required = true)
    protected FBS4RequestType request;
    @XmlElement(name = "Response", required = true)
    protected FBS4ResponseType response;

    public FBS4RequestType getRequest() {
        return request;
    }

    public void setRequest(FBS4RequestType value) {
        this.request = value;
    }

    public FBS4ResponseType getResponse() {
        return response;
    }

    public void setResponse(FBS4ResponseType value) {
        this.response = value;
    }

}
