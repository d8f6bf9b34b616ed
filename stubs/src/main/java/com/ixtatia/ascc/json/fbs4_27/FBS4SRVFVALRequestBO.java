/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4SRVFVALRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4SRVFVALRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC03 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC03 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4SRVFVALResponseBO> getExpectedResponseType() {
		return FBS4SRVFVALResponseBO.class;
	}
}
