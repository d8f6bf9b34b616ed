/*
 * Base JAXB binding for a Schiene entry: three required, nillable string elements in the order
 * NOKID, LockKZ, SonderKZ, plus a required integer id carried as an XML attribute. With field
 * access, JAXB reads and writes the fields directly, so the accessor names play no part in the XML
 * mapping.
 */
package com.ixtatia.ib.domain.backend.fbs4.types;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4SchieneType", propOrder = {
    "nokid",
    "lockKZ",
    "sonderKZ"
})
@XmlSeeAlso({
    // Registers the subclass with any JAXB context that knows this type, so an entry with the
    // extended fields can be bound as FBS4SchieneExtType.
    FBS4SchieneExtType.class
})
public class FBS4SchieneType {

    @XmlElement(name = "NOKID", required = true, nillable = true)
    protected String nokid;
    @XmlElement(name = "LockKZ", required = true, nillable = true)
    protected String lockKZ;
    @XmlElement(name = "SonderKZ", required = true, nillable = true)
    protected String sonderKZ;
    // BigInteger holds an integer of any size. Because id is an attribute, it sits outside
    // propOrder.
    @XmlAttribute(required = true)
    protected BigInteger id;


    public String getNOKID() {
        return nokid;
    }


    public void setNOKID(String value) {
        this.nokid = value;
    }


    public String getLockKz() {
        return lockKZ;
    }


    public void setLockKZ(String value) {
        this.lockKZ = value;
    }


    public String getSonderKZ() {
        return sonderKZ;
    }


    public void setSonderKZ(String value) {
        this.sonderKZ = value;
    }


    public BigInteger getId() {
        return id;
    }


    public void setId(BigInteger value) {
        this.id = value;
    }

}
