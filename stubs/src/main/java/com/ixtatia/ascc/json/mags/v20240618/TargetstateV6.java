/* Replacement for the ASCC client library (served by no registry): JSON data class TargetstateV6, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20240618;

import java.util.List;

public class TargetstateV6 {

	public static class TargetstateV6Response {

		public static class EcusArray {

			public static class ApplicationsArray {

				public static class FlashwaresArray {

					private boolean flashable;
					private String flashwareApplicationId;
					private FlashwareMeta flashwareMeta;
					private String softwareId;
					private String version;
					private String ywpVersion;

					public static class FlashwareMeta {

						private List<FilesArray> files;
						private String flashKey;
						private Boolean flashupdatemodule;
						private Integer priority;
						private String softwarePartNumber;

						public static class FilesArray {

							private List<DownloadURLsArray> downloadURLs;
							private String flashwareType;
							private String hash256;
							private String name;
							private Long size;

							public static class DownloadURLsArray {
							}
						}
					}
				}
			}
		}
	}
}
