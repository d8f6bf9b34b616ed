/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4SsetResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class FBS4SsetResponseBO implements IServiceResponse {

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public static class Payload {

		private ResponseBodyUC06 responseData;

		public ResponseBodyUC06 getResponseData() {
			return responseData;
		}
	}
}
