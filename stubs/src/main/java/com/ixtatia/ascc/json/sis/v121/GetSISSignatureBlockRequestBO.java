/* Replacement for the ASCC client library (served by no registry): JSON data class GetSISSignatureBlockRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.sis.v121;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class GetSISSignatureBlockRequestBO implements IServiceRequest {

	private SISSignatureRequestClient client;
	private String ecuSerialNumber;
	private SISSignatureRequestTargetSoftware targetSoftware;
	private String vin;

	public SISSignatureRequestClient getClient() {
		return client;
	}

	public void setClient(SISSignatureRequestClient client) {
		this.client = client;
	}

	public String getEcuSerialNumber() {
		return ecuSerialNumber;
	}

	public void setEcuSerialNumber(String ecuSerialNumber) {
		this.ecuSerialNumber = ecuSerialNumber;
	}

	public SISSignatureRequestTargetSoftware getTargetSoftware() {
		return targetSoftware;
	}

	public void setTargetSoftware(SISSignatureRequestTargetSoftware targetSoftware) {
		this.targetSoftware = targetSoftware;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public Class<GetSISSignatureBlockResponseBO> getExpectedResponseType() {
		return GetSISSignatureBlockResponseBO.class;
	}
}
