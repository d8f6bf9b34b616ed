package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java Klasse für ReactionType.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;simpleType name="ReactionType">
 * 	&lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 * 		&lt;enumeration value="CONTINUE"/>
 * 		&lt;enumeration value="CANCEL"/>
 * 	&lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "ReactionType")
@XmlEnum
public enum ReactionType {

    CONTINUE,
    CANCEL;

    public String value() {
        return name();
    }

    /**
     * valueOf needs the exact constant name, case included; "continue" throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static ReactionType fromValue(String v) {
        return valueOf(v);
    }

}
