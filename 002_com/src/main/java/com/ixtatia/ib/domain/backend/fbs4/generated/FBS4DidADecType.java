/*
 * JAXB binding for an element with two string child elements, StatusDidA and DidAEdp, and a
 * required numeric id attribute. The accessors store values as given, without any checks.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4DidADecType", propOrder = {
    "statusDidA",
    "didAEdp"
})
public class FBS4DidADecType {

    // Required and nillable: both child elements must appear, but either may be nil and read back
    // as null.
    @XmlElement(name = "StatusDidA", required = true, nillable = true)
    protected String statusDidA;
    @XmlElement(name = "DidAEdp", required = true, nillable = true)
    protected String didAEdp;
    // A BigInteger holds any XML integer without overflow; its range is not checked.
    @XmlAttribute(required = true)
    protected BigInteger id;

    public String getStatusDidA() {
        return statusDidA;
    }

    public void setStatusDidA(String value) {
        this.statusDidA = value;
    }

    public String getDidAEdp() {
        return didAEdp;
    }

    public void setDidAEdp(String value) {
        this.didAEdp = value;
    }

    public BigInteger getId() {
        return id;
    }

    public void setId(BigInteger value) {
        this.id = value;
    }

}
