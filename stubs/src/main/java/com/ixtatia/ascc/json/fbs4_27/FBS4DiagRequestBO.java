/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4DiagRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4DiagRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC09 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC09 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4DiagResponseBO> getExpectedResponseType() {
		return FBS4DiagResponseBO.class;
	}
}
