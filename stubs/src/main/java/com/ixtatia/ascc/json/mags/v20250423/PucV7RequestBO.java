/* Replacement for the ASCC client library (served by no registry): JSON data class PucV7RequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.List;

public class PucV7RequestBO implements IServiceRequest {

	private List<PucV7.PucV7Request.EcusArray> ecus;
	private String flashSequenceType;
	private String mode;
	private String model;
	private String requestId;
	private String sessionId;
	private String vin;

	public void setEcus(List<PucV7.PucV7Request.EcusArray> ecus) {
		this.ecus = ecus;
	}

	public void setFlashSequenceType(String flashSequenceType) {
		this.flashSequenceType = flashSequenceType;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public Class<PucV7ResponseBO> getExpectedResponseType() {
		return PucV7ResponseBO.class;
	}
}
