/*
 * JAXB binding for the FBS4Access root, made of a header plus an optional request part and an
 * optional response part. Requests are built by setting the header and the request part.
 * Fbs4ResponseDocument unmarshals responses into this type and reads the header and the response
 * part.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "FBS4Access")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4AccessType", propOrder = {
    "header",
    "fbs4Request",
    "fbs4Response"
})
public class FBS4AccessType {

    @XmlElement(name = "Header", required = true)
    protected FBS4HeaderType header;
    // Not required, so a null value is left out of the output rather than written as an empty
    // element.
    @XmlElement(name = "FBS4Request")
    protected FBS4AccessRequestType fbs4Request;
    @XmlElement(name = "FBS4Response")
    protected FBS4AccessResponseType fbs4Response;

    public FBS4HeaderType getHeader() {
        return header;
    }

    public void setHeader(FBS4HeaderType value) {
        this.header = value;
    }

    public FBS4AccessRequestType getFBS4Request() {
        return fbs4Request;
    }

    public void setFBS4Request(FBS4AccessRequestType value) {
        this.fbs4Request = value;
    }

    public FBS4AccessResponseType getFBS4Response() {
        return fbs4Response;
    }

    public void setFBS4Response(FBS4AccessResponseType value) {
        this.fbs4Response = value;
    }

}
