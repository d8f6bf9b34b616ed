/* Replacement for the ASCC client library (served by no registry): XML data class KeyIdeUsageType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.immobilizer;

import jakarta.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum KeyIdeUsageType {

	KEY1,
	KEY2,
	KEY3,
	KEY4;

	public String value() {
		return name();
	}
}
