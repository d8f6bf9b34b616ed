/*
 * Extends the base Schiene binding with three further string elements. When marshalled, JAXB
 * writes the inherited NOKID, LockKZ and SonderKZ elements and the id attribute first, then
 * ArtKID, AdseKZ and MietKZ in that order.
 */
package com.ixtatia.ib.domain.backend.fbs4.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4SchieneExtType", propOrder = {
    "artKID",
    "adseKZ",
    "mietKZ"
})
public class FBS4SchieneExtType
    extends FBS4SchieneType
{

    // Unlike the inherited elements, these three are required but not nillable.
    @XmlElement(name = "ArtKID", required = true)
    protected String artKID;
    @XmlElement(name = "AdseKZ", required = true)
    protected String adseKZ;
    @XmlElement(name = "MietKZ", required = true)
    protected String mietKZ;


    public String getArtKID() {
        return artKID;
    }


    public void setArtKID(String value) {
        this.artKID = value;
    }


    public String getAdseKZ() {
        return adseKZ;
    }


    public void setAdseKZ(String value) {
        this.adseKZ = value;
    }


    public String getMietKZ() {
        return mietKZ;
    }


    public void setMietKZ(String value) {
        this.mietKZ = value;
    }

}
