/* Replacement for the ASCC client library (served by no registry): JSON data class POSTV1Targetstate, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20230504;

import java.util.List;

public class POSTV1Targetstate {

	public static class POSTV1TargetstateRequest {

		public static class EcusArray {

			private boolean codealways;
			private String codinghashvalue;
			private String ecuName;
			private boolean flashalways;
			private List<FlashwaresArray> flashwares;
			private String hardwarePartNumber;

			public static class FlashwaresArray {

				private String softwareid;
				private String softwarepartnumber;
			}
		}
	}

	public static class POSTV1TargetstateResponse {

		public static class EcusArray {

			private Coding coding;
			private String ecuName;
			private List<FlashwaresArray> flashwares;
			private String hardwareNumber;

			public static class Coding {

				private String backendKeyIdentifier;
				private boolean isCvnMandatory;
				private Newcoding newcoding;
				private UsedCertificate usedCertificate;

				public static class Newcoding {

					private List<String> scnsToWriteInEcu;
					private List<SegmentsArray> segments;
					private int segmentsCount;
					private String signature;

					public static class SegmentsArray {

						private String codestring;
						private String did;
						private int segmentNumber;
						private String sid;
					}
				}

				public static class UsedCertificate {

					private String certificate;
					private byte[] certificateAsByteArray;
					private String notValidAfter;
					private String serialNumber;
					private String subjectKeyIdentifier;
					private String validFrom;
				}
			}

			public static class FlashwaresArray {

				private List<FilesArray> files;
				private Boolean flashupdatemodule;
				private String flashwareApplicationId;
				private int priority;
				private String softwarePartNumber;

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
	}
}
