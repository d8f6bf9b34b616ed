/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4SsetRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4SsetRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC06 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC06 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4SsetResponseBO> getExpectedResponseType() {
		return FBS4SsetResponseBO.class;
	}
}
