/*
 * JAXB binding for a root paths element holding two text children, pvcs then india, in the order
 * propOrder fixes; with field access JAXB fills the protected fields directly, and the getters and
 * setters serve Java code.
 */
package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pvcs",
    "india"
})
@XmlRootElement(name = "paths")
public class Paths {

    // required=true marks the element as mandatory in the schema, but plain unmarshalling without
    // schema validation leaves the field null when the element is missing.
    @XmlElement(required = true)
    protected String pvcs;
    @XmlElement(required = true)
    protected String india;

    public String getPvcs() {
        return pvcs;
    }

    public void setPvcs(String value) {
        this.pvcs = value;
    }

    public String getIndia() {
        return india;
    }

    public void setIndia(String value) {
        this.india = value;
    }

}
