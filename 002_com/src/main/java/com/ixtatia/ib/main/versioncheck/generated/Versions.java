/*
 * JAXB binding for a versions root element with min, expected and max strings, kept as plain text
 * with no parsing and no check that min, expected and max are in order.
 */
package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "min",
    "expected",
    "max"
})
@XmlRootElement(name = "versions")
public class Versions {

    @XmlElement(required = true)
    protected String min;
    @XmlElement(required = true)
    protected String expected;
    // Unlike min and expected, max has no XmlElement annotation, so field access binds it under
    // its field name as an optional element that stays null when the document omits it.
    protected String max;

    public String getMin() {
        return min;
    }

    public void setMin(String value) {
        this.min = value;
    }

    public String getExpected() {
        return expected;
    }

    public void setExpected(String value) {
        this.expected = value;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String value) {
        this.max = value;
    }

}
