/* Replacement for the ASCC client library (served by no registry): JSON data class POSTV1Targetstate, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20230504;

import java.util.ArrayList;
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

			public void setCodealways(boolean codealways) {
				this.codealways = codealways;
			}

			public void setCodinghashvalue(String codinghashvalue) {
				this.codinghashvalue = codinghashvalue;
			}

			public void setEcuName(String ecuName) {
				this.ecuName = ecuName;
			}

			public void setFlashalways(boolean flashalways) {
				this.flashalways = flashalways;
			}

			public void setFlashwares(List<FlashwaresArray> flashwares) {
				this.flashwares = flashwares;
			}

			public void setHardwarePartNumber(String hardwarePartNumber) {
				this.hardwarePartNumber = hardwarePartNumber;
			}

			public static class FlashwaresArray {

				private String softwareid;
				private String softwarepartnumber;

				public void setSoftwareid(String softwareid) {
					this.softwareid = softwareid;
				}

				public void setSoftwarepartnumber(String softwarepartnumber) {
					this.softwarepartnumber = softwarepartnumber;
				}
			}
		}
	}

	public static class POSTV1TargetstateResponse {

		public static class EcusArray {

			private Coding coding;
			private String ecuName;
			private List<FlashwaresArray> flashwares;
			private String hardwareNumber;

			public Coding getCoding() {
				return coding;
			}

			public String getEcuName() {
				return ecuName;
			}

			public List<FlashwaresArray> getFlashwares() {
				if (flashwares == null) {
					flashwares = new ArrayList<>();
				}
				return flashwares;
			}

			public String getHardwareNumber() {
				return hardwareNumber;
			}

			public static class Coding {

				private String backendKeyIdentifier;
				private boolean isCvnMandatory;
				private Newcoding newcoding;
				private UsedCertificate usedCertificate;

				public String getBackendKeyIdentifier() {
					return backendKeyIdentifier;
				}

				public boolean getIsCvnMandatory() {
					return isCvnMandatory;
				}

				public Newcoding getNewcoding() {
					return newcoding;
				}

				public UsedCertificate getUsedCertificate() {
					return usedCertificate;
				}

				public static class Newcoding {

					private List<String> scnsToWriteInEcu;
					private List<SegmentsArray> segments;
					private int segmentsCount;
					private String signature;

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

					public int getSegmentsCount() {
						return segmentsCount;
					}

					public String getSignature() {
						return signature;
					}

					public static class SegmentsArray {

						private String codestring;
						private String did;
						private int segmentNumber;
						private String sid;

						public String getCodestring() {
							return codestring;
						}

						public String getDid() {
							return did;
						}

						public int getSegmentNumber() {
							return segmentNumber;
						}

						public String getSid() {
							return sid;
						}
					}
				}

				public static class UsedCertificate {

					private String certificate;
					private byte[] certificateAsByteArray;
					private String notValidAfter;
					private String serialNumber;
					private String subjectKeyIdentifier;
					private String validFrom;

					public String getCertificate() {
						return certificate;
					}

					public byte[] getCertificateAsByteArray() {
						return certificateAsByteArray;
					}

					public String getNotValidAfter() {
						return notValidAfter;
					}

					public String getSerialNumber() {
						return serialNumber;
					}

					public String getSubjectKeyIdentifier() {
						return subjectKeyIdentifier;
					}

					public String getValidFrom() {
						return validFrom;
					}
				}
			}

			public static class FlashwaresArray {

				private List<FilesArray> files;
				private Boolean flashupdatemodule;
				private String flashwareApplicationId;
				private int priority;
				private String softwarePartNumber;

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

				public int getPriority() {
					return priority;
				}

				public String getSoftwarePartNumber() {
					return softwarePartNumber;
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
	}
}
