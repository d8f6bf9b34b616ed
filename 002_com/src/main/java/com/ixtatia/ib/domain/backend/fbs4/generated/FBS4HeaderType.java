/*
 * JAXB binding for the header carried in every FBS4Access document. When a request is built,
 * FBS4AccessRequestType takes this header from Helper.getHeader. On the response side,
 * Fbs4ResponseDocument reads getXSERCODE and treats "00" as success. Seven fields are plain
 * strings and three are JAXBElement wrappers, which can tell an absent element from a present one.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder sets the order in which the header elements are written; reordering it changes the
 * marshalled XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4HeaderType", propOrder = {
    "xsehuserid",
    "xsehtoken",
    "xsehou",
    "xsehaction",
    "xsehipfrom",
    "xsehmacid",
    "xsehspgid",
    "xsehclspcode",
    "xsercode",
    "xsereascode"
})
public class FBS4HeaderType {

    // Required and nillable: the element is always written, as xsi:nil when the field is null.
    @XmlElement(name = "XS-E-H-USER-ID", required = true, nillable = true)
    protected String xsehuserid;
    @XmlElement(name = "XS-E-H-TOKEN", required = true, nillable = true)
    protected String xsehtoken;
    @XmlElement(name = "XS-E-H-OU", required = true, nillable = true)
    protected String xsehou;
    @XmlElement(name = "XS-E-H-ACTION", required = true, nillable = true)
    protected String xsehaction;
    // A JAXBElement field: null leaves the element out entirely, so to send a value, set a
    // JAXBElement with this element name and namespace.
    @XmlElementRef(name = "XS-E-H-IP-FROM", namespace = "http://system.fbs4.ixtatia.com/FBS4Access", type = JAXBElement.class)
    protected JAXBElement<String> xsehipfrom;
    @XmlElement(name = "XS-E-H-MAC-ID", required = true, nillable = true)
    protected String xsehmacid;
    @XmlElementRef(name = "XS-E-H-SPG-ID", namespace = "http://system.fbs4.ixtatia.com/FBS4Access", type = JAXBElement.class)
    protected JAXBElement<String> xsehspgid;
    @XmlElementRef(name = "XS-E-H-CL-SPCODE", namespace = "http://system.fbs4.ixtatia.com/FBS4Access", type = JAXBElement.class)
    protected JAXBElement<String> xsehclspcode;
    // getResponseState accepts only the exact value "00"; any other value, including null, gives
    // the not-OK state.
    @XmlElement(name = "XS-E-RCODE", required = true, nillable = true)
    protected String xsercode;
    @XmlElement(name = "XS-E-REASCODE", required = true, nillable = true)
    protected String xsereascode;

    // Getters return values untrimmed, so a return code of "00 " would not count as success.
    public String getXSEHUSERID() {
        return xsehuserid;
    }

    public void setXSEHUSERID(String value) {
        this.xsehuserid = value;
    }

    public String getXSEHTOKEN() {
        return xsehtoken;
    }

    public void setXSEHTOKEN(String value) {
        this.xsehtoken = value;
    }

    public String getXSEHOU() {
        return xsehou;
    }

    public void setXSEHOU(String value) {
        this.xsehou = value;
    }

    public String getXSEHACTION() {
        return xsehaction;
    }

    public void setXSEHACTION(String value) {
        this.xsehaction = value;
    }

    // This returns the wrapper; the string is its getValue(), and a null wrapper means the element
    // was absent.
    public JAXBElement<String> getXSEHIPFROM() {
        return xsehipfrom;
    }

    public void setXSEHIPFROM(JAXBElement<String> value) {
        this.xsehipfrom = value;
    }

    public String getXSEHMACID() {
        return xsehmacid;
    }

    public void setXSEHMACID(String value) {
        this.xsehmacid = value;
    }

    public JAXBElement<String> getXSEHSPGID() {
        return xsehspgid;
    }

    public void setXSEHSPGID(JAXBElement<String> value) {
        this.xsehspgid = value;
    }

    public JAXBElement<String> getXSEHCLSPCODE() {
        return xsehclspcode;
    }

    public void setXSEHCLSPCODE(JAXBElement<String> value) {
        this.xsehclspcode = value;
    }

    public String getXSERCODE() {
        return xsercode;
    }

    public void setXSERCODE(String value) {
        this.xsercode = value;
    }

    public String getXSEREASCODE() {
        return xsereascode;
    }

    public void setXSEREASCODE(String value) {
        this.xsereascode = value;
    }

}
