/* Replacement for the ASCC client library (served by no registry): XML data class VehicleResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_195;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleResponseType {

	private boolean lockIndicator;
	private boolean productLiabilityIndicator;
	private String status;

	public boolean isLockIndicator() {
		return lockIndicator;
	}

	public boolean isProductLiabilityIndicator() {
		return productLiabilityIndicator;
	}

	public String getStatus() {
		return status;
	}
}
