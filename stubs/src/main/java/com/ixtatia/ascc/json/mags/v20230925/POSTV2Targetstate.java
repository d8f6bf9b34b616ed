/* Replacement for the ASCC client library (served by no registry): JSON data class POSTV2Targetstate, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20230925;

import java.util.Date;
import java.util.List;

public class POSTV2Targetstate {

	public static class POSTV2TargetstateRequest {

		public static class EcusArray {

			private boolean codealways;
			private CurrentCoding currentCoding;
			private String ecuName;
			private boolean flashalways;
			private List<FlashwaresArray> flashwares;
			private String hardwarePartNumber;

			public static class CurrentCoding {

				private String ecuCodestringHash;
				private List<String> scnReadFromEcu;
				private List<SegmentsArray> segments;
				private int segmentsCount;

				public static class SegmentsArray {

					private String codestringHash;
					private String did;
					private Integer segmentNumber;
					private String sid;
				}
			}

			public static class FlashwaresArray {

				private String softwareId;
				private String softwarePartNumber;
				private String ywpVersion;
			}
		}
	}

	public static class POSTV2TargetstateResponse {

		public static class EcusArray {

			private Coding coding;
			private String ecuName;
			private List<FlashwaresArray> flashwares;
			private String hardwareNumber;

			public static class Coding {

				private byte[] backendKeyIdentifierAsByteArray;
				private Boolean isCvnMandatory;
				private Newcoding newcoding;
				private UsedCertificate usedCertificate;

				public static class Newcoding {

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
