/* Replacement for the ASCC client library (served by no registry): XML data class ErrorInfoV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorInfoV2 {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
