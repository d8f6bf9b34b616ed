/* Replacement for the ASCC client library (served by no registry): JSON data class Uc04, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class Uc04 {

	public static class Uc04Response {

		public static class Payload {

			private ResponseData responseData;

			public ResponseData getResponseData() {
				return responseData;
			}

			public void setResponseData(ResponseData responseData) {
				this.responseData = responseData;
			}

			public static class ResponseData {

				private String enDisKids;
				private String enDisKidsAct;
				private String enDisKidsMask;
				private String fin;

				public String getEnDisKids() {
					return enDisKids;
				}

				public void setEnDisKids(String enDisKids) {
					this.enDisKids = enDisKids;
				}

				public String getEnDisKidsAct() {
					return enDisKidsAct;
				}

				public void setEnDisKidsAct(String enDisKidsAct) {
					this.enDisKidsAct = enDisKidsAct;
				}

				public String getEnDisKidsMask() {
					return enDisKidsMask;
				}

				public void setEnDisKidsMask(String enDisKidsMask) {
					this.enDisKidsMask = enDisKidsMask;
				}

				public String getFin() {
					return fin;
				}

				public void setFin(String fin) {
					this.fin = fin;
				}
			}
		}
	}
}
