/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4NeutCompRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4NeutCompRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC07 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC07 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4NeutCompResponseBO> getExpectedResponseType() {
		return FBS4NeutCompResponseBO.class;
	}
}
