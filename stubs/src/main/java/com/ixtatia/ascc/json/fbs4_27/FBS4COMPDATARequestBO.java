/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4COMPDATARequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class FBS4COMPDATARequestBO implements IServiceRequest {

	private AscHeader ascHeader;
	private PayloadUC02 payload;

	public void setAscHeader(AscHeader ascHeader) {
		this.ascHeader = ascHeader;
	}

	public void setPayload(PayloadUC02 payload) {
		this.payload = payload;
	}

	@Override
	public Class<FBS4COMPDATAResponseBO> getExpectedResponseType() {
		return FBS4COMPDATAResponseBO.class;
	}
}
