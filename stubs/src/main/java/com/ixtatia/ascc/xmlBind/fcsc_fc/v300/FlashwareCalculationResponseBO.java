/* Replacement for the ASCC client library (served by no registry): XML data class FlashwareCalculationResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.fcsc_fc.v300;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlashwareCalculationResponseBO implements IServiceResponse {

	private String finLog;

	public String getFinLog() {
		return finLog;
	}
}
