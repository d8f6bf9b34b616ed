/* Replacement for the ASCC client library (served by no registry): XML data class HighVoltageBatteryCellType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_197;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class HighVoltageBatteryCellType {

	private boolean deleted;
	private String reessCode;

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getReessCode() {
		return reessCode;
	}

	public void setReessCode(String reessCode) {
		this.reessCode = reessCode;
	}
}
