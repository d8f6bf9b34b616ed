/* Replacement for the ASCC client library (served by no registry): JSON data class TargetstateV6, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20240618;

import java.util.ArrayList;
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

					public boolean getFlashable() {
						return flashable;
					}

					public String getFlashwareApplicationId() {
						return flashwareApplicationId;
					}

					public FlashwareMeta getFlashwareMeta() {
						return flashwareMeta;
					}

					public String getSoftwareId() {
						return softwareId;
					}

					public String getVersion() {
						return version;
					}

					public String getYwpVersion() {
						return ywpVersion;
					}

					public static class FlashwareMeta {

						private List<FilesArray> files;
						private String flashKey;
						private Boolean flashupdatemodule;
						private Integer priority;
						private String softwarePartNumber;

						public List<FilesArray> getFiles() {
							if (files == null) {
								files = new ArrayList<>();
							}
							return files;
						}

						public String getFlashKey() {
							return flashKey;
						}

						public Boolean getFlashupdatemodule() {
							return flashupdatemodule;
						}

						public Integer getPriority() {
							return priority;
						}

						public String getSoftwarePartNumber() {
							return softwarePartNumber;
						}

						public static class FilesArray {

							private List<DownloadURLsArray> downloadURLs;
							private String flashwareType;
							private String hash256;
							private String name;
							private Long size;

							public List<DownloadURLsArray> getDownloadURLs() {
								if (downloadURLs == null) {
									downloadURLs = new ArrayList<>();
								}
								return downloadURLs;
							}

							public String getFlashwareType() {
								return flashwareType;
							}

							public String getHash256() {
								return hash256;
							}

							public String getName() {
								return name;
							}

							public Long getSize() {
								return size;
							}

							public static class DownloadURLsArray {
							}
						}
					}
				}
			}
		}
	}
}
