/* Replacement for the ASCC client library (served by no registry): JSON data class Modified, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class Modified {

	private By by;
	private String on;

	public By getBy() {
		return by;
	}

	public String getOn() {
		return on;
	}

	public static class By {

		private String familyName;
		private String givenName;
		private String id;

		public String getFamilyName() {
			return familyName;
		}

		public String getGivenName() {
			return givenName;
		}

		public String getId() {
			return id;
		}
	}
}
