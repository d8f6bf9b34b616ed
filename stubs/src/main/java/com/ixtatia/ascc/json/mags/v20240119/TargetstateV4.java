/* Replacement for the ASCC client library (served by no registry): JSON data class TargetstateV4, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20240119;

import java.util.ArrayList;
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

			public List<ApplicationsArray> getApplications() {
				if (applications == null) {
					applications = new ArrayList<>();
				}
				return applications;
			}

			public boolean getCodeupdateecu() {
				return codeupdateecu;
			}

			public Coding getCoding() {
				return coding;
			}

			public String getEcuName() {
				return ecuName;
			}

			public String getHardwareNumber() {
				return hardwareNumber;
			}

			public static class ApplicationsArray {

				private List<FlashwaresArray> flashwares;

				public List<FlashwaresArray> getFlashwares() {
					if (flashwares == null) {
						flashwares = new ArrayList<>();
					}
					return flashwares;
				}

				public static class FlashwaresArray {

					private List<FilesArray> files;
					private Boolean flashupdatemodule;
					private String flashwareApplicationId;
					private Integer priority;
					private String softwarePartNumber;
					private String version;

					public List<FilesArray> getFiles() {
						if (files == null) {
							files = new ArrayList<>();
						}
						return files;
					}

					public Boolean getFlashupdatemodule() {
						return flashupdatemodule;
					}

					public String getFlashwareApplicationId() {
						return flashwareApplicationId;
					}

					public Integer getPriority() {
						return priority;
					}

					public String getSoftwarePartNumber() {
						return softwarePartNumber;
					}

					public String getVersion() {
						return version;
					}

					public static class FilesArray {

						private List<DownloadURLsArray> downloadURLs;
						private String flashwareType;
						private String hash512;
						private String name;
						private long size;

						public List<DownloadURLsArray> getDownloadURLs() {
							if (downloadURLs == null) {
								downloadURLs = new ArrayList<>();
							}
							return downloadURLs;
						}

						public String getFlashwareType() {
							return flashwareType;
						}

						public String getHash512() {
							return hash512;
						}

						public String getName() {
							return name;
						}

						public long getSize() {
							return size;
						}

						public static class DownloadURLsArray {

							private String domain;
							private String url;

							public String getDomain() {
								return domain;
							}

							public String getUrl() {
								return url;
							}
						}
					}
				}
			}

			public static class Coding {

				private byte[] backendKeyIdentifierAsByteArray;
				private Newcoding newcoding;
				private UsedCertificate usedCertificate;

				public byte[] getBackendKeyIdentifierAsByteArray() {
					return backendKeyIdentifierAsByteArray;
				}

				public Newcoding getNewcoding() {
					return newcoding;
				}

				public UsedCertificate getUsedCertificate() {
					return usedCertificate;
				}

				public static class Newcoding {

					private Boolean isCvnMandatory;
					private List<String> scnsToWriteInEcu;
					private List<SegmentsArray> segments;
					private Integer segmentsCount;
					private byte[] signatureAsByteArray;

					public Boolean getIsCvnMandatory() {
						return isCvnMandatory;
					}

					public List<String> getScnsToWriteInEcu() {
						if (scnsToWriteInEcu == null) {
							scnsToWriteInEcu = new ArrayList<>();
						}
						return scnsToWriteInEcu;
					}

					public List<SegmentsArray> getSegments() {
						if (segments == null) {
							segments = new ArrayList<>();
						}
						return segments;
					}

					public Integer getSegmentsCount() {
						return segmentsCount;
					}

					public byte[] getSignatureAsByteArray() {
						return signatureAsByteArray;
					}

					public static class SegmentsArray {

						private String codestring;
						private String did;
						private String partNumber;
						private Integer segmentNumber;
						private String sid;

						public String getCodestring() {
							return codestring;
						}

						public String getDid() {
							return did;
						}

						public String getPartNumber() {
							return partNumber;
						}

						public Integer getSegmentNumber() {
							return segmentNumber;
						}

						public String getSid() {
							return sid;
						}
					}
				}

				public static class UsedCertificate {

					private byte[] certificateAsByteArray;
					private Date notValidAfter;
					private byte[] serialNumberAsByteArray;
					private byte[] subjectKeyIdentifierAsByteArray;
					private Date validFrom;

					public byte[] getCertificateAsByteArray() {
						return certificateAsByteArray;
					}

					public Date getNotValidAfter() {
						return notValidAfter;
					}

					public byte[] getSerialNumberAsByteArray() {
						return serialNumberAsByteArray;
					}

					public byte[] getSubjectKeyIdentifierAsByteArray() {
						return subjectKeyIdentifierAsByteArray;
					}

					public Date getValidFrom() {
						return validFrom;
					}
				}
			}
		}
	}
}
