/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4EnDisMwsRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4EnDisMwsRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC14 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC14 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4EnDisMwsResponseBO> getExpectedResponseType() {
		return FBS4EnDisMwsResponseBO.class;
	}
}
