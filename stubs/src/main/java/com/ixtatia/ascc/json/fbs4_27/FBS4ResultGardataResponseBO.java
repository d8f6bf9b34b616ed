/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4ResultGardataResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class FBS4ResultGardataResponseBO implements IServiceResponse {

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public static class Payload {

		private Uc05.Uc05Response.Payload.ResponseData responseData;

		public Uc05.Uc05Response.Payload.ResponseData getResponseData() {
			return responseData;
		}
	}
}
