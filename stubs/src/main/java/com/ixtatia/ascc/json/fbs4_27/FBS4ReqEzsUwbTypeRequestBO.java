/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4ReqEzsUwbTypeRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4ReqEzsUwbTypeRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC32 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC32 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4RespEzsUwbTypeResponseBO> getExpectedResponseType() {
		return FBS4RespEzsUwbTypeResponseBO.class;
	}
}
