/*
 * JAXB binding for an element with four string child elements and a required numeric id attribute.
 * LenDidAVN and OffsetDidAVN are kept as strings, so no numeric parsing or range check happens
 * here. The accessors store and return values unchanged.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * propOrder fixes the output order RndDidA, DidADp, LenDidAVN, OffsetDidAVN; reordering the list
 * changes the generated XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4DidAEncType", propOrder = {
    "rndDidA",
    "didADp",
    "lenDidAVN",
    "offsetDidAVN"
})
public class FBS4DidAEncType {

    @XmlElement(name = "RndDidA", required = true, nillable = true)
    protected String rndDidA;
    @XmlElement(name = "DidADp", required = true, nillable = true)
    protected String didADp;
    // Required and nillable like its siblings; a length such as "12" stays the text "12" and must
    // be parsed by whoever reads it.
    @XmlElement(name = "LenDidAVN", required = true, nillable = true)
    protected String lenDidAVN;
    @XmlElement(name = "OffsetDidAVN", required = true, nillable = true)
    protected String offsetDidAVN;
    // Written as an attribute, not a child element; as a BigInteger it accepts any integer size.
    @XmlAttribute(required = true)
    protected BigInteger id;

    public String getRndDidA() {
        return rndDidA;
    }

    public void setRndDidA(String value) {
        this.rndDidA = value;
    }

    public String getDidADp() {
        return didADp;
    }

    public void setDidADp(String value) {
        this.didADp = value;
    }

    public String getLenDidAVN() {
        return lenDidAVN;
    }

    public void setLenDidAVN(String value) {
        this.lenDidAVN = value;
    }

    public String getOffsetDidAVN() {
        return offsetDidAVN;
    }

    public void setOffsetDidAVN(String value) {
        this.offsetDidAVN = value;
    }

    public BigInteger getId() {
        return id;
    }

    public void setId(BigInteger value) {
        this.id = value;
    }

}
