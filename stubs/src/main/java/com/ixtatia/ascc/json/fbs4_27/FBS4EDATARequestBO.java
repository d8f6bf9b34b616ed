/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4EDATARequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4EDATARequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC01 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC01 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4EDATAResponseBO> getExpectedResponseType() {
		return FBS4EDATAResponseBO.class;
	}
}
