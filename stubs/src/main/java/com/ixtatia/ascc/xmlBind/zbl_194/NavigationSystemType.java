/* Replacement for the ASCC client library (served by no registry): XML data class NavigationSystemType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_194;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class NavigationSystemType {

	private String serialNumber;
	private boolean theftIndicator;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public boolean isTheftIndicator() {
		return theftIndicator;
	}

	public void setTheftIndicator(boolean theftIndicator) {
		this.theftIndicator = theftIndicator;
	}
}
