/*
 * Mutable holder for one file's download response: file name and FBV status are fixed at
 * construction, and the setters fill in the rest. Status and error state stay null until set and
 * are exposed as Optional. The error-state and checksum setters ignore null or empty input, so an
 * earlier value is kept. The isDownloaded flag starts false and only ever becomes true.
 */
package com.ixtatia.ib.vp.rds;

import com.google.common.base.Strings;

import java.net.URI;
import java.util.Optional;

/**
 * Holds the data of a single file download response.
 */
public class RdsDownloadResponse {
	private final String filename;
	private final FbvStatus notInFbv;
	private Status status;
	private Long estimatedTimeInSeconds;
	private int progress;
	private String errorState;
	private long sizeInByte;
	/**
	 * Starts empty rather than null, so getMd5checksum never returns null; the setter refuses null
	 * or empty values.
	 */
	private String md5checksum = "";
	private URI uri;
	private long estimatedDownloadSpeedInBytePerSecond;
	private boolean isDownloaded;

	public RdsDownloadResponse(final String filename, FbvStatus notInFbv) {
		this.filename = filename;
		this.notInFbv = notInFbv;
		uri = null;

	}

	public Optional<Status> getStatus() {
		return Optional.ofNullable(status);
	}

	public String getFilename() {
		return filename;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setErrorState(String errorState) {
		// Null or empty is ignored, so this setter cannot clear an error state once set.
		if (Strings.isNullOrEmpty(errorState)) {
			return;
		}
		this.errorState = errorState;
	}

	public void setSizeInByte(long sizeInByte) {
		this.sizeInByte = sizeInByte;
	}

	public void setMd5checksum(String md5checksum) {
		if (Strings.isNullOrEmpty(md5checksum)) {
			return;
		}
		this.md5checksum = md5checksum;
	}

	public void setUri(URI url) {
		this.uri = url;
	}

	public void setEstimatedDownloadSpeedInBytePerSecond(long estimatedDownloadSpeedInBytePerSecond) {
		this.estimatedDownloadSpeedInBytePerSecond = estimatedDownloadSpeedInBytePerSecond;
	}

	public Long getEstimatedTimeInSeconds() {
		return estimatedTimeInSeconds;
	}

	public void setEstimatedTimeInSeconds(Long estimatedTimeInSeconds) {
		// Long.MAX_VALUE is stored as 0. The comparison unboxes the argument, so a null argument
		// throws NullPointerException.
		if (estimatedTimeInSeconds == Long.MAX_VALUE) {
			this.estimatedTimeInSeconds = 0L;
		} else {
			this.estimatedTimeInSeconds = estimatedTimeInSeconds;
		}
	}

	public int getProgress() {
		return progress;
	}

	public Optional<String> getErrorState() {
		return Optional.ofNullable(errorState);
	}

	public long getSizeInByte() {
		return sizeInByte;
	}

	public String getMd5checksum() {
		return md5checksum;
	}

	public URI getUri() {
		return uri;
	}

	public long getEstimatedDownloadSpeedInBytePerSecond() {
		return estimatedDownloadSpeedInBytePerSecond;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void downloadSuccessful() {
		// No method resets the flag to false.
		this.isDownloaded = true;
	}

	public boolean isDownloaded() {
		return isDownloaded;
	}

	@Override
	public String toString() {
		return "RdsDownloadResponse [filename=" + filename + ", notInFbv=" + notInFbv + ", status=" + status
				+ ", estimatedTimeInSeconds=" + estimatedTimeInSeconds + ", progress=" + progress + ", errorState="
				+ errorState + ", sizeInByte=" + sizeInByte + ", md5checksum=" + md5checksum + ", uri=" + uri
				+ ", estimatedDownloadSpeed=" + estimatedDownloadSpeedInBytePerSecond +", isDownloaded="+ isDownloaded + "]";
	}

}
