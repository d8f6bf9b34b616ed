/* Replacement for the ASCC client library (served by no registry): XML data class VehicleResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_195;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleResponseType {

	private Boolean lockIndicator;
	private Boolean productLiabilityIndicator;
	private String status;

	public Boolean isLockIndicator() {
		return lockIndicator;
	}

	public Boolean isProductLiabilityIndicator() {
		return productLiabilityIndicator;
	}

	public String getStatus() {
		return status;
	}
}
