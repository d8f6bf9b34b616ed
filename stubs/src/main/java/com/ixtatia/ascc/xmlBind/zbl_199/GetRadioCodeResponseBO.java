/* Replacement for the ASCC client library (served by no registry): XML data class GetRadioCodeResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetRadioCodeResponseBO implements IServiceResponse {

	private String fin;
	private String pin;
	private String vin;

	public String getFin() {
		return fin;
	}

	public String getPin() {
		return pin;
	}

	public String getVin() {
		return vin;
	}
}
