/* Replacement for the ASCC client library (served by no registry): JSON data class PucV7, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

public class PucV7 {

	public static class PucV7Request {

		public static class EcusArray {

			private Integer duration;
			private String ecuName;

			public void setDuration(Integer duration) {
				this.duration = duration;
			}

			public void setEcuName(String ecuName) {
				this.ecuName = ecuName;
			}
		}
	}

	public static class PucV7Response {

		public static class Update {

			private Integer duration;
			private String ecuName;

			public Integer getDuration() {
				return duration;
			}

			public String getEcuName() {
				return ecuName;
			}
		}
	}
}
