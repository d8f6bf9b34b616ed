/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4EnDisKidsRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4EnDisKidsRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC04 payload;

	public PayloadUC04 getPayload() {
		return payload;
	}

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC04 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4EnDisKidsResponseBO> getExpectedResponseType() {
		return FBS4EnDisKidsResponseBO.class;
	}
}
