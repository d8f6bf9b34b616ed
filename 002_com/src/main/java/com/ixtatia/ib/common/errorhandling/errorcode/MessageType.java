/*
 * Message kinds; the XML value of each constant is its exact name.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;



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

    /**
     * Uses valueOf, so an unknown or differently cased string throws IllegalArgumentException.
     */
    public static MessageType fromValue(String v) {
        return valueOf(v);
    }

}
