/* Replacement for the ASCC client library (served by no registry): JSON data class TargetstateV4, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20240119;

import java.util.Date;
import java.util.List;

public class TargetstateV4 {

	public static class TargetstateV4Response {

		public static class EcusArray {

			private List<ApplicationsArray> applications;
			private boolean codeupdateecu;
			private Coding coding;
			private String ecuName;
			private String hardwareNumber;

			public static class ApplicationsArray {

				private List<FlashwaresArray> flashwares;

				public static class FlashwaresArray {

					private List<FilesArray> files;
					private Boolean flashupdatemodule;
					private String flashwareApplicationId;
					private Integer priority;
					private String softwarePartNumber;
					private String version;

					public static class FilesArray {

						private List<DownloadURLsArray> downloadURLs;
						private String flashwareType;
						private String hash512;
						private String name;
						private long size;

						public static class DownloadURLsArray {

							private String domain;
							private String url;
						}
					}
				}
			}

			public static class Coding {

				private byte[] backendKeyIdentifierAsByteArray;
				private Newcoding newcoding;
				private UsedCertificate usedCertificate;

				public static class Newcoding {

					private Boolean isCvnMandatory;
					private List<String> scnsToWriteInEcu;
					private List<SegmentsArray> segments;
					private Integer segmentsCount;
					private byte[] signatureAsByteArray;

					public static class SegmentsArray {

						private String codestring;
						private String did;
						private String partNumber;
						private Integer segmentNumber;
						private String sid;
					}
				}

				public static class UsedCertificate {

					private byte[] certificateAsByteArray;
					private Date notValidAfter;
					private byte[] serialNumberAsByteArray;
					private byte[] subjectKeyIdentifierAsByteArray;
					private Date validFrom;
				}
			}
		}
	}
}
