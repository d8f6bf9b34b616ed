/*
 * JAXB binding for an element with a single AliveLevel child kept as a string.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4ReqAliveType", propOrder = {
    "aliveLevel"
})
public class FBS4ReqAliveType {

    // Required and nillable: AliveLevel is always present in the XML, but a nil value reads back
    // as null.
    @XmlElement(name = "AliveLevel", required = true, nillable = true)
    protected String aliveLevel;

    public String getAliveLevel() {
        return aliveLevel;
    }

    public void setAliveLevel(String value) {
        this.aliveLevel = value;
    }

}
