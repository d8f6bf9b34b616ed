package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReactionType.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="ReactionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CONTINUE"/>
 *     &lt;enumeration value="CANCEL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ReactionType")
@XmlEnum()
public enum ReactionType {

    CONTINUE,
    CANCEL;

    public String value() {
        return name();
    }

    /**
     * valueOf matches the exact, case-sensitive constant name. Any other string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static ReactionType fromValue(final String v) {
        return valueOf(v);
    }

}
