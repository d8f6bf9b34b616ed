/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4DokRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4DokRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC10 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC10 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4DokResponseBO> getExpectedResponseType() {
		return FBS4DokResponseBO.class;
	}
}
