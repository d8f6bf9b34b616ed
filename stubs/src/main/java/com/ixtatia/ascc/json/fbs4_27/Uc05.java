/* Replacement for the ASCC client library (served by no registry): JSON data class Uc05, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class Uc05 {

	public static class Uc05Response {

		public static class Payload {

			public static class ResponseData {

				private String fin;
				private String resultGardataDec;

				public String getFin() {
					return fin;
				}

				public String getResultGardataDec() {
					return resultGardataDec;
				}
			}
		}
	}
}
