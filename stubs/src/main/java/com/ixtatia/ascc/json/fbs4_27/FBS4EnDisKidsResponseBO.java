/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4EnDisKidsResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class FBS4EnDisKidsResponseBO implements IServiceResponse {

	private Uc04.Uc04Response.Payload payload;

	public Uc04.Uc04Response.Payload getPayload() {
		return payload;
	}

	public void setPayload(Uc04.Uc04Response.Payload payload) {
		this.payload = payload;
	}
}
