/*
 * JAXB-bound data holder for the FBS4RespSsetType XML type: seven string elements followed by a
 * repeated Schiene list, marshalled and unmarshalled through the fields in propOrder order.
 * Callers set the strings through setters. The list has no setter, so callers fill it through the
 * reference that getSchiene returns.
 */
package com.ixtatia.ib.domain.backend.fbs4.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RespSsetType", propOrder = {
    "fin",
    "vin",
    "mws",
    "uwb",
    "rse",
    "r4c",
    "mcc",
    "schiene"
})
public class FBS4RespSsetType {

    // Each string field is required and nillable, so a null value is written as an element marked
    // xsi:nil rather than left out. An incoming nil element reads back as null.
    @XmlElement(name = "Fin", required = true, nillable = true)
    protected String fin;
    @XmlElement(name = "Vin", required = true, nillable = true)
    protected String vin;
    @XmlElement(name = "MWS", required = true, nillable = true)
    protected String mws;
    @XmlElement(name = "UWB", required = true, nillable = true)
    protected String uwb;
    @XmlElement(name = "RSE", required = true, nillable = true)
    protected String rse;
    @XmlElement(name = "R4C", required = true, nillable = true)
    protected String r4c;
    @XmlElement(name = "MCC", required = true, nillable = true)
    protected String mcc;
    // Holds zero or more Schiene entries typed as the extended subtype; unmarshalling fills them
    // through the field rather than through a setter.
    @XmlElement(name = "Schiene", required = true)
    protected List<FBS4SchieneExtType> schiene;

    public String getFin() {
        return fin;
    }

    public void setFin(String value) {
        this.fin = value;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String value) {
        this.vin = value;
    }

    public String getMWS() {
        return mws;
    }

    public void setMWS(String value) {
        this.mws = value;
    }

    public String getUWB() {
        return uwb;
    }

    public void setUWB(String uwb) {
        this.uwb = uwb;
    }

    public String getRSE() {
        return rse;
    }

    public void setRSE(String rse) {
        this.rse = rse;
    }

    public String getR4C() {
        return r4c;
    }

    public void setR4C(String r4c) {
        this.r4c = r4c;
    }

    public String getMCC() {
        return mcc;
    }

    public void setMCC(String mcc) {
        this.mcc = mcc;
    }

    public List<FBS4SchieneExtType> getSchiene() {
        // Creating the list on first access means callers never get null. The returned list is the
        // field itself, so adding to it changes this object.
        if (schiene == null) {
            schiene = new ArrayList<FBS4SchieneExtType>();
        }
        return this.schiene;
    }

}
