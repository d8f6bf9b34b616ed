/* Replacement for the ASCC client library (served by no registry): XML data class PartType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class PartType {

	private boolean delta;
	private String objectNumber;
	private String serialNumber;
	private String vpdIdent;

	public void setDelta(boolean delta) {
		this.delta = delta;
	}

	public String getObjectNumber() {
		return objectNumber;
	}

	public void setObjectNumber(String objectNumber) {
		this.objectNumber = objectNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getVpdIdent() {
		return vpdIdent;
	}

	public void setVpdIdent(String vpdIdent) {
		this.vpdIdent = vpdIdent;
	}
}
