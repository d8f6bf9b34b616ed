/*
 * JAXB binding for an element whose text content maps to value and whose required UC attribute
 * maps to uc.
 */
package com.ixtatia.ib.domain.backend.fbs4.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FBS4RechtType", propOrder = {
    "value"
})
public class FBS4RechtType {

    // @XmlValue maps the element's own text; propOrder lists only this field because attributes
    // have no order.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "UC", required = true)
    protected String uc;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUC() {
        return uc;
    }

    public void setUC(String value) {
        this.uc = value;
    }

}
