/* Replacement for the ASCC client library (served by no registry): XML data class NissanPINRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.asservice_nissan_004;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class NissanPINRequestBO implements IServiceRequest {

	private String actionCode;
	private String businessType;
	private String prePIN;
	private String version;
	private String vin;

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setPrePIN(String prePIN) {
		this.prePIN = prePIN;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public Class<NissanPINResponseBO> getExpectedResponseType() {
		return NissanPINResponseBO.class;
	}
}
