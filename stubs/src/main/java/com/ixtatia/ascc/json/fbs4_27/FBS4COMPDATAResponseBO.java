/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4COMPDATAResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class FBS4COMPDATAResponseBO implements IServiceResponse {

	private Uc02.Uc02Response.Payload payload;

	public Uc02.Uc02Response.Payload getPayload() {
		return payload;
	}
}
