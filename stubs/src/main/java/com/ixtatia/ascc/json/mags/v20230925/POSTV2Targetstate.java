/* Replacement for the ASCC client library (served by no registry): JSON data class POSTV2Targetstate, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20230925;

import java.util.ArrayList;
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

			public void setCodealways(boolean codealways) {
				this.codealways = codealways;
			}

			public void setCurrentCoding(CurrentCoding currentCoding) {
				this.currentCoding = currentCoding;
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

			public static class CurrentCoding {

				private String ecuCodestringHash;
				private List<String> scnReadFromEcu;
				private List<SegmentsArray> segments;
				private int segmentsCount;

				public void setEcuCodestringHash(String ecuCodestringHash) {
					this.ecuCodestringHash = ecuCodestringHash;
				}

				public void setScnReadFromEcu(List<String> scnReadFromEcu) {
					this.scnReadFromEcu = scnReadFromEcu;
				}

				public void setSegments(List<SegmentsArray> segments) {
					this.segments = segments;
				}

				public void setSegmentsCount(int segmentsCount) {
					this.segmentsCount = segmentsCount;
				}

				public static class SegmentsArray {

					private String codestringHash;
					private String did;
					private Integer segmentNumber;
					private String sid;

					public void setCodestringHash(String codestringHash) {
						this.codestringHash = codestringHash;
					}

					public void setDid(String did) {
						this.did = did;
					}

					public void setSegmentNumber(Integer segmentNumber) {
						this.segmentNumber = segmentNumber;
					}

					public void setSid(String sid) {
						this.sid = sid;
					}
				}
			}

			public static class FlashwaresArray {

				private String softwareId;
				private String softwarePartNumber;
				private String ywpVersion;

				public void setSoftwareId(String softwareId) {
					this.softwareId = softwareId;
				}

				public void setSoftwarePartNumber(String softwarePartNumber) {
					this.softwarePartNumber = softwarePartNumber;
				}

				public void setYwpVersion(String ywpVersion) {
					this.ywpVersion = ywpVersion;
				}
			}
		}
	}

	public static class POSTV2TargetstateResponse {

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

				private byte[] backendKeyIdentifierAsByteArray;
				private Boolean isCvnMandatory;
				private Newcoding newcoding;
				private UsedCertificate usedCertificate;

				public byte[] getBackendKeyIdentifierAsByteArray() {
					return backendKeyIdentifierAsByteArray;
				}

				public Boolean getIsCvnMandatory() {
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
					private Integer segmentsCount;
					private byte[] signatureAsByteArray;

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
