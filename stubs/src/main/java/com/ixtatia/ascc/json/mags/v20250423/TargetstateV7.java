/* Replacement for the ASCC client library (served by no registry): JSON data class TargetstateV7, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TargetstateV7 {

	public static class TargetstateV7Request {

		public static class EcusArray {

			private boolean codealways;
			private CurrentCoding currentCoding;
			private String ecuName;
			private boolean flashalways;
			private List<FlashwaresArray> flashwares;
			private String hardwarePartNumber;
			private String hardwareYwpVersion;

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

			public void setHardwareYwpVersion(String hardwareYwpVersion) {
				this.hardwareYwpVersion = hardwareYwpVersion;
			}

			public static class CurrentCoding {

				private String ecuCodestringHash;
				private List<SegmentsArray> segments;
				private int segmentsCount;

				public void setEcuCodestringHash(String ecuCodestringHash) {
					this.ecuCodestringHash = ecuCodestringHash;
				}

				public void setSegments(List<SegmentsArray> segments) {
					this.segments = segments;
				}

				public void setSegmentsCount(int segmentsCount) {
					this.segmentsCount = segmentsCount;
				}

				public static class SegmentsArray {

					private String codestringHash;
					private Integer segmentNumber;

					public void setCodestringHash(String codestringHash) {
						this.codestringHash = codestringHash;
					}

					public void setSegmentNumber(Integer segmentNumber) {
						this.segmentNumber = segmentNumber;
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

	public static class TargetstateV7Response {

		public static class EcusArray {

			private boolean codeable;
			private boolean codeupdateecu;
			private Coding coding;
			private String codingBundleId;
			private String codingReference;
			private Dtl dtl;
			private List<EcuEventMessagesArray> ecuEventMessages;
			private String ecuName;
			private boolean flashable;
			private boolean flashupdateecu;
			private String hardwareNumber;
			private List<SaprivsArray> saprivs;
			private List<SoftwareContainersArray> softwareContainers;

			public boolean getCodeable() {
				return codeable;
			}

			public boolean getCodeupdateecu() {
				return codeupdateecu;
			}

			public Coding getCoding() {
				return coding;
			}

			public String getCodingBundleId() {
				return codingBundleId;
			}

			public String getCodingReference() {
				return codingReference;
			}

			public Dtl getDtl() {
				return dtl;
			}

			public List<EcuEventMessagesArray> getEcuEventMessages() {
				if (ecuEventMessages == null) {
					ecuEventMessages = new ArrayList<>();
				}
				return ecuEventMessages;
			}

			public String getEcuName() {
				return ecuName;
			}

			public boolean getFlashable() {
				return flashable;
			}

			public boolean getFlashupdateecu() {
				return flashupdateecu;
			}

			public String getHardwareNumber() {
				return hardwareNumber;
			}

			public List<SaprivsArray> getSaprivs() {
				if (saprivs == null) {
					saprivs = new ArrayList<>();
				}
				return saprivs;
			}

			public List<SoftwareContainersArray> getSoftwareContainers() {
				if (softwareContainers == null) {
					softwareContainers = new ArrayList<>();
				}
				return softwareContainers;
			}

			public static class Coding {

				private String backendKeyIdentifier;
				private byte[] backendKeyIdentifierAsByteArray;
				private Newcoding newcoding;
				private UsedCertificate usedCertificate;

				public String getBackendKeyIdentifier() {
					return backendKeyIdentifier;
				}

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

					private String ecuCodestringHash;
					private String groupScn;
					private boolean isCvnMandatory;
					private List<String> scnsToWriteInEcu;
					private List<SegmentsArray> segments;
					private Integer segmentsCount;
					private String signature;
					private byte[] signatureAsByteArray;

					public String getEcuCodestringHash() {
						return ecuCodestringHash;
					}

					public String getGroupScn() {
						return groupScn;
					}

					public boolean getIsCvnMandatory() {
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

					public String getSignature() {
						return signature;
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

					private String certificate;
					private byte[] certificateAsByteArray;
					private Date notValidAfter;
					private String serialNumber;
					private byte[] serialNumberAsByteArray;
					private String subjectKeyIdentifier;
					private Date validFrom;

					public String getCertificate() {
						return certificate;
					}

					public byte[] getCertificateAsByteArray() {
						return certificateAsByteArray;
					}

					public Date getNotValidAfter() {
						return notValidAfter;
					}

					public String getSerialNumber() {
						return serialNumber;
					}

					public byte[] getSerialNumberAsByteArray() {
						return serialNumberAsByteArray;
					}

					public String getSubjectKeyIdentifier() {
						return subjectKeyIdentifier;
					}

					public Date getValidFrom() {
						return validFrom;
					}
				}
			}

			public static class Dtl {

				private List<DownloadURLsArray> downloadURLs;
				private String hash256;
				private String name;
				private String signature;
				private Integer size;
				private String version;

				public List<DownloadURLsArray> getDownloadURLs() {
					if (downloadURLs == null) {
						downloadURLs = new ArrayList<>();
					}
					return downloadURLs;
				}

				public String getHash256() {
					return hash256;
				}

				public String getName() {
					return name;
				}

				public String getSignature() {
					return signature;
				}

				public Integer getSize() {
					return size;
				}

				public String getVersion() {
					return version;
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

			public static class EcuEventMessagesArray {

				private String detail;
				private String eventLevel;
				private String eventType;
				private String severity;
				private String title;

				public String getDetail() {
					return detail;
				}

				public String getEventLevel() {
					return eventLevel;
				}

				public String getEventType() {
					return eventType;
				}

				public String getSeverity() {
					return severity;
				}

				public String getTitle() {
					return title;
				}
			}

			public static class SaprivsArray {

				private List<DownloadURLsArray> downloadURLs;
				private String hash256;
				private String name;
				private Integer size;

				public List<DownloadURLsArray> getDownloadURLs() {
					if (downloadURLs == null) {
						downloadURLs = new ArrayList<>();
					}
					return downloadURLs;
				}

				public String getHash256() {
					return hash256;
				}

				public String getName() {
					return name;
				}

				public Integer getSize() {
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

			public static class SoftwareContainersArray {

				private boolean flashable;
				private FlashwareMeta flashwareMeta;
				private String hwCompatible;
				private String softwareContainerId;
				private String softwareId;
				private String version;
				private String ywpVersion;

				public boolean getFlashable() {
					return flashable;
				}

				public FlashwareMeta getFlashwareMeta() {
					return flashwareMeta;
				}

				public String getHwCompatible() {
					return hwCompatible;
				}

				public String getSoftwareContainerId() {
					return softwareContainerId;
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

		public static class VehicleEventMessagesArray {

			private Data data;
			private String eventType;
			private String severity;

			public Data getData() {
				return data;
			}

			public String getEventType() {
				return eventType;
			}

			public String getSeverity() {
				return severity;
			}

			public static class Data {

				private String ecuName;

				public String getEcuName() {
					return ecuName;
				}
			}
		}
	}
}
