/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4ResultGardataRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4ResultGardataRequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC05 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC05 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4ResultGardataResponseBO> getExpectedResponseType() {
		return FBS4ResultGardataResponseBO.class;
	}
}
