/*
 * Maps the lowercase filetype strings of the XML schema to enum constants for JAXB, and each
 * constant keeps its XML text so fromValue can turn a string back into a constant.
 */
package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "filetype")
@XmlEnum
public enum Filetype {

    @XmlEnumValue("xml")
    XML("xml"),
    @XmlEnumValue("xsd")
    XSD("xsd"),
    @XmlEnumValue("properties")
    PROPERTIES("properties"),
    @XmlEnumValue("csv")
    CSV("csv");
    private final String value;

    Filetype(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order with case-sensitive equals, so "csv" gives CSV but
     * "CSV" or null throws IllegalArgumentException carrying the input.
     */
    public static Filetype fromValue(String v) {
        for (Filetype c : Filetype.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
