/*
 * Gson-mapped data holder for one downloadable bundle. Each @SerializedName binds a field to the
 * JSON key of the same name, and the nested ContentFiles describes each file inside the bundle
 * with its name, size and checksums. DObjectBuilder fills the same fields from a generic map using
 * identical key strings, so renaming a key here means changing it there too. toString prints every
 * field, including the content file list through ContentFiles.toString.
 */
package com.ixtatia.ib.vp.xus.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DObject {

	@SerializedName(value = "activeDownload")
	private int activeDownload;
	/**
	 * Kept as the raw string; no date parsing happens here.
	 */
	@SerializedName(value = "bundleFileCreationDate")
	private String bundleFileCreationDate;
	@SerializedName(value = "bundleFileMd5")
	private String bundleFileMd5;
	/**
	 * A long, so sizes beyond Integer.MAX_VALUE fit; DObjectBuilder widens Integer map values into
	 * it.
	 */
	@SerializedName(value = "bundleFileSize")
	private long bundleFileSize;
	@SerializedName(value = "partNumber")
	private String partNumber;
	@SerializedName(value = "zgs")
	private int zgs;
	/**
	 * Stays null when the key is absent from the JSON or the source map, so callers must handle
	 * null as well as an empty list.
	 */
	@SerializedName(value = "contentFiles")
	private List<ContentFiles> contentFiles;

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

	public List<ContentFiles> getContentFiles() {
		return contentFiles;
	}

	public void setContentFiles(List<ContentFiles> contentFiles) {
		this.contentFiles = contentFiles;
	}

	/**
	 * Static nested, so Gson can instantiate it without an enclosing DObject instance.
	 */
	public static class ContentFiles {
		@SerializedName(value = "contentFileName")
		private String contentFileName;
		/**
		 * A long for the same reason as bundleFileSize; the builder accepts either Integer or Long
		 * for it.
		 */
		@SerializedName(value = "contentFileSize")
		private long contentFileSize;
		@SerializedName(value = "contentFileSha256")
		private String contentFileSha256;
		@SerializedName(value = "contentFileMd5")
		private String contentFileMd5;

		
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

		@Override
		public String toString() {
			return "ContentFiles [contentFileName=" + contentFileName + ", contentFileSize=" + contentFileSize
					+ ", contentFileSha256=" + contentFileSha256 + ", contentFileMd5=" + contentFileMd5 + "]";
		}

	}

	@Override
	public String toString() {
		return "DObject [activeDownload=" + activeDownload + ", bundleFileCreationDate=" + bundleFileCreationDate
				+ ", bundleFileMd5=" + bundleFileMd5 + ", bundleFileSize=" + bundleFileSize + ", partNumber="
				+ partNumber + ", zgs=" + zgs + ", contentFiles=" + contentFiles + "]";
	}
	
	
}
