/* Replacement for the ASCC client library (served by no registry): XML data class ErrorInfoType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_04;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorInfoType {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
