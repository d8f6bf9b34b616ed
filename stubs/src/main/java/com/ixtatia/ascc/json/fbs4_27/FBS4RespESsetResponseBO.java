/* Replacement for the ASCC client library (served by no registry): JSON data class FBS4RespESsetResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class FBS4RespESsetResponseBO implements IServiceResponse {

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

			private String fin;
			private String mcc;
			private String mws;
			private String r4c;
			private String rse;
			private SchieneIdUC19 schieneId1;
			private SchieneIdUC19 schieneId2;
			private SchieneIdUC19 schieneId3;
			private SchieneIdUC19 schieneId4;
			private SchieneIdUC19 schieneId5;
			private SchieneIdUC19 schieneId6;
			private SchieneIdUC19 schieneId7;
			private SchieneIdUC19 schieneId8;
			private String vin;

			public String getFin() {
				return fin;
			}

			public String getMcc() {
				return mcc;
			}

			public String getMws() {
				return mws;
			}

			public String getR4c() {
				return r4c;
			}

			public String getRse() {
				return rse;
			}

			public SchieneIdUC19 getSchieneId1() {
				return schieneId1;
			}

			public SchieneIdUC19 getSchieneId2() {
				return schieneId2;
			}

			public SchieneIdUC19 getSchieneId3() {
				return schieneId3;
			}

			public SchieneIdUC19 getSchieneId4() {
				return schieneId4;
			}

			public SchieneIdUC19 getSchieneId5() {
				return schieneId5;
			}

			public SchieneIdUC19 getSchieneId6() {
				return schieneId6;
			}

			public SchieneIdUC19 getSchieneId7() {
				return schieneId7;
			}

			public SchieneIdUC19 getSchieneId8() {
				return schieneId8;
			}

			public String getVin() {
				return vin;
			}
		}
	}
}
