/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4ReqEnDisUwbTypeRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4ReqEnDisUwbTypeRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC34 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC34 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4RespEnDisUwbTypeResponseBO> getExpectedResponseType() {
		return FBS4RespEnDisUwbTypeResponseBO.class;
	}
}
