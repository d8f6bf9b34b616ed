/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4ReqESsetRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4ReqESsetRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC19 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC19 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4RespESsetResponseBO> getExpectedResponseType() {
		return FBS4RespESsetResponseBO.class;
	}
}
