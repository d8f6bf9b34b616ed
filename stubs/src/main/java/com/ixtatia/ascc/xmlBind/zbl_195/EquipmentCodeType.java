/* Replacement for the ASCC client library (served by no registry): XML data class EquipmentCodeType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_195;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class EquipmentCodeType {

	private String code;
	private String source;
	private String type;

	public String getCode() {
		return code;
	}

	public String getSource() {
		return source;
	}

	public String getType() {
		return type;
	}
}
