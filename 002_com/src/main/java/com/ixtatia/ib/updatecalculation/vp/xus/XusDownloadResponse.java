/*
 * Mutable per-file record of a download, filled through setters with status, progress, size,
 * checksum, URI, speed and remaining time, and then marked once the file is fetched. Status and
 * error state are exposed as Optionals because they stay null until set. The error-state and
 * checksum setters ignore null or empty input, so an earlier value survives such a call.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.google.common.base.Strings;

import java.net.URI;
import java.util.Optional;

public class XusDownloadResponse {

	private final String filename;
	private final FbvStatus notInFbv;
	private Status status;
	private Long estimatedTimeInSeconds;
	private int progress;
	private String errorState;
	private long sizeInByte;
	/**
	 * Starts as an empty string and the setter rejects null, so getMd5checksum never returns null.
	 */
	private String md5checksum = "";
	private URI uri;
	private long estimatedDownloadSpeedInBytePerSecond;
	private boolean isDownloaded;

	public XusDownloadResponse(final String filename, final FbvStatus notInFbv) {
		this.filename = filename;
		this.notInFbv = notInFbv;
		// The URI stays null until setUri is called, and getUri returns it as it is.
		this.uri = null;
	}

	public Optional<Status> getStatus() {
		return Optional.ofNullable(status);
	}

	public String getFilename() {
		return filename;
	}

	public void setProgress(final int progress) {
		this.progress = progress;
	}

	public void setErrorState(final String errorState) {
		if (Strings.isNullOrEmpty(errorState)) {
			return;
		}
		this.errorState = errorState;
	}

	public void setSizeInByte(final long sizeInByte) {
		this.sizeInByte = sizeInByte;
	}

	public void setMd5checksum(final String md5checksum) {
		if (Strings.isNullOrEmpty(md5checksum)) {
			return;
		}
		this.md5checksum = md5checksum;
	}

	public void setUri(final URI url) {
		this.uri = url;
	}

	public void setEstimatedDownloadSpeedInBytePerSecond(final long estimatedDownloadSpeedInBytePerSecond) {
		this.estimatedDownloadSpeedInBytePerSecond = estimatedDownloadSpeedInBytePerSecond;
	}

	public Long getEstimatedTimeInSeconds() {
		return estimatedTimeInSeconds;
	}

	public void setEstimatedTimeInSeconds(final Long estimatedTimeInSeconds) {
		// Long.MAX_VALUE is stored as 0 seconds, and any other value is kept as given. A null
		// argument throws NullPointerException on unboxing.
		if (estimatedTimeInSeconds.longValue() == Long.MAX_VALUE) {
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

	public void setStatus(final Status status) {
		this.status = status;
	}

	public void downloadSuccessful() {
		// One-way flag that the class offers no way to clear.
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
				+ ", estimatedDownloadSpeed=" + estimatedDownloadSpeedInBytePerSecond + ", isDownloaded="
				+ isDownloaded + "]";
	}

}
