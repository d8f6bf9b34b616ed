/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4SRVFVALResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class FBS4SRVFVALResponseBO implements IServiceResponse {

	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public static class Payload {

		private ResponseData responseData;

		public ResponseData getResponseData() {
			return responseData;
		}

		public static class ResponseData {

			private String srvfval;

			public String getSrvfval() {
				return srvfval;
			}
		}
	}
}
