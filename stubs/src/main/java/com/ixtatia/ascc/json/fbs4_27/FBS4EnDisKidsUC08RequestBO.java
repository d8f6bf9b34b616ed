/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4EnDisKidsUC08RequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4EnDisKidsUC08RequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC08 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC08 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4EnDisKidsUC08ResponseBO> getExpectedResponseType() {
		return FBS4EnDisKidsUC08ResponseBO.class;
	}
}
