/* Replacement for the ASCC client library (served by no registry): JSON data class CalculateSARequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.sis.v121;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class CalculateSARequestBO implements IServiceRequest {

	private String ecuName;
	private CalculateSARequestSystemActivationRequest systemActivationRequest;
	private String vin;

	public void setEcuName(String ecuName) {
		this.ecuName = ecuName;
	}

	public void setSystemActivationRequest(CalculateSARequestSystemActivationRequest systemActivationRequest) {
		this.systemActivationRequest = systemActivationRequest;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public Class<CalculateSAResponseBO> getExpectedResponseType() {
		return CalculateSAResponseBO.class;
	}
}
