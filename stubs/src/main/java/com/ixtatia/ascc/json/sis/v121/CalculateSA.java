/* Replacement for the ASCC client library (served by no registry): JSON data class CalculateSA, with the members its callers use. */
package com.ixtatia.ascc.json.sis.v121;

public class CalculateSA {

	public static class CalculateSAResponse {

		public static class SystemActivationResponse {

			private String systemActivationImport;

			public String getSystemActivationImport() {
				return systemActivationImport;
			}
		}
	}
}
