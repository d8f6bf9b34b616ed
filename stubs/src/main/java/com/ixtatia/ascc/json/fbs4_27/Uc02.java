/* Replacement for the ASCC client library (served by no registry): JSON data class Uc02, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class Uc02 {

	public static class Uc02Response {

		public static class Payload {

			private ResponseData responseData;

			public ResponseData getResponseData() {
				return responseData;
			}

			public static class ResponseData {

				private String ASnrComp;
				private String adrComp;
				private String compdata;
				private String fin;
				private String snrcomp;

				public String getASnrComp() {
					return ASnrComp;
				}

				public String getAdrComp() {
					return adrComp;
				}

				public String getCompdata() {
					return compdata;
				}

				public String getFin() {
					return fin;
				}

				public String getSnrcomp() {
					return snrcomp;
				}
			}
		}
	}
}
