/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4LoginRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4LoginRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC11 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC11 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4LoginResponseBO> getExpectedResponseType() {
		return FBS4LoginResponseBO.class;
	}
}
