/* Replacement for the ASCC client library (served by no registry): JSON data class VuiV7, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

public class VuiV7 {

	public static class VuiV7Request {

		public static class Options {

			private boolean hasContentUpdateAgent;
			private String parallelUpdate;
			private String type;

			public void setHasContentUpdateAgent(boolean hasContentUpdateAgent) {
				this.hasContentUpdateAgent = hasContentUpdateAgent;
			}

			public void setParallelUpdate(String parallelUpdate) {
				this.parallelUpdate = parallelUpdate;
			}

			public void setType(String type) {
				this.type = type;
			}
		}

		public static class Profile {

			private String name;

			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
