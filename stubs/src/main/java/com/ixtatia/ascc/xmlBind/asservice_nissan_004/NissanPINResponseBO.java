/* Replacement for the ASCC client library (served by no registry): XML data class NissanPINResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.asservice_nissan_004;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class NissanPINResponseBO implements IServiceResponse {

	private String PIN;
	private String prePIN;
	private String vin;

	public String getPIN() {
		return PIN;
	}

	public String getPrePIN() {
		return prePIN;
	}

	public String getVin() {
		return vin;
	}
}
