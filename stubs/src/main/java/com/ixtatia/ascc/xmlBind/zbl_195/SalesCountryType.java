/* Replacement for the ASCC client library (served by no registry): XML data class SalesCountryType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_195;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class SalesCountryType {

	private String code;
	private String type;

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}
}
