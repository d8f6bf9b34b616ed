/*
 * Maps the five XML enumeration values to constants whose names match their XML text exactly.
 */
package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "MessageType")
@XmlEnum
public enum MessageType {

    ERROR,
    CAUSE,
    REMEDY,
    HINT,
    UNDEFINED;

    public String value() {
        return name();
    }

    public static MessageType fromValue(String v) {
        // valueOf matches case-sensitively and throws IllegalArgumentException for unknown text
        // and NullPointerException for null.
        return valueOf(v);
    }

}
