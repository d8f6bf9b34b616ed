/*
 * Mutable holder for a bundle record: its size, MD5, creation date, part number, two int counters
 * and a list of content files, each with its own name, size, SHA-256, MD5 and creation date. The
 * @SerializedName annotations let Gson map JSON keys of the same names onto the fields, while
 * DObjectBuilder fills the same fields from a generic map. Fields that are never set keep Java
 * defaults: zero for numbers, null for strings and for the list.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DObject {

	/**
	 * DObjectBuilder only sets this from an Integer map value, so any other type leaves it at
	 * zero.
	 */
	@SerializedName("activeDownload")
	private int activeDownload;
	@SerializedName("bundleFileCreationDate")
	private String bundleFileCreationDate;
	@SerializedName("bundleFileMd5")
	private String bundleFileMd5;
	/**
	 * A long, so values above Integer.MAX_VALUE fit; DObjectBuilder accepts Integer or Long input
	 * and widens an Integer.
	 */
	@SerializedName("bundleFileSize")
	private long bundleFileSize;
	@SerializedName("partNumber")
	private String partNumber;

	@SerializedName("zgs")
	private int zgs;

	/**
	 * Stays null when DObjectBuilder finds no List under the contentFiles key.
	 */
	@SerializedName("contentFiles")
	private List<ContentFile> contentFiles;

	public long getBundleFileSize() {
		return bundleFileSize;
	}

	public void setBundleFileSize(long bundleFileSize) {
		this.bundleFileSize = bundleFileSize;
	}

	public String getBundleFileMd5() {
		return bundleFileMd5;
	}

	public void setBundleFileMd5(String bundleFileMd5) {
		this.bundleFileMd5 = bundleFileMd5;
	}

	public String getBundleFileCreationDate() {
		return bundleFileCreationDate;
	}

	public void setBundleFileCreationDate(String bundleFileCreationDate) {
		this.bundleFileCreationDate = bundleFileCreationDate;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public int getZgs() {
		return zgs;
	}

	public void setZgs(int zgs) {
		this.zgs = zgs;
	}

	public int getActiveDownload() {
		return activeDownload;
	}

	public void setActiveDownload(int activeDownload) {
		this.activeDownload = activeDownload;
	}

	public List<ContentFile> getContentFiles() {
		return contentFiles;
	}

	public void setContentFiles(List<ContentFile> contentFiles) {
		this.contentFiles = contentFiles;
	}

	/**
	 * Per-file entry of contentFiles, filled by Gson or by DObjectBuilder.createContentFile;
	 * contentFileSize is widened the same way as bundleFileSize.
	 */
	public static class ContentFile {
		@SerializedName("contentFileName")
		private String contentFileName;
		@SerializedName("contentFileSize")
		private long contentFileSize;
		@SerializedName("contentFileSha256")
		private String contentFileSha256;
		@SerializedName("contentFileMd5")
		private String contentFileMd5;
		@SerializedName("contentFileCreationDate")
		private String contentFileCreationDate;

		public String getContentFileName() {
			return contentFileName;
		}

		public void setContentFileName(String contentFileName) {
			this.contentFileName = contentFileName;
		}

		public long getContentFileSize() {
			return contentFileSize;
		}

		public void setContentFileSize(long contentFileSize) {
			this.contentFileSize = contentFileSize;
		}

		public String getContentFileSha256() {
			return contentFileSha256;
		}

		public void setContentFileSha256(String contentFileSha256) {
			this.contentFileSha256 = contentFileSha256;
		}

		public String getContentFileMd5() {
			return contentFileMd5;
		}

		public void setContentFileMd5(String contentFileMd5) {
			this.contentFileMd5 = contentFileMd5;
		}

		public String getContentFileCreationDate() {
			return contentFileCreationDate;
		}

		public void setContentFileCreationDate(String contentFileCreationDate) {
			this.contentFileCreationDate = contentFileCreationDate;
		}

		@Override
		public String toString() {
			return "ContentFiles [contentFileName=" + contentFileName + ", contentFileSize=" + contentFileSize
					+ ", contentFileSha256=" + contentFileSha256 + ", contentFileMd5=" + contentFileMd5
					+ ", contentFileCreationDate=" + contentFileCreationDate + "]";
		}

	}

	@Override
	public String toString() {
		// contentFiles is rendered by List.toString, which calls each ContentFile.toString; a null
		// list prints as null.
		return "DObject [activeDownload=" + activeDownload + ", bundleFileCreationDate=" + bundleFileCreationDate
				+ ", bundleFileMd5=" + bundleFileMd5 + ", bundleFileSize=" + bundleFileSize + ", partNumber="
				+ partNumber + ", zgs=" + zgs + ", contentFiles=" + contentFiles + "]";
	}

}
