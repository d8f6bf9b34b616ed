/*
 * Immutable snapshot of one copy progress update, built by FileCopy after each chunk and read by
 * listeners such as the progress panel. It stores raw counts, the bandwidth and two durations, and
 * formats the durations as text on request.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

import java.time.Duration;

class FileCopyStatus {

	private final int		fileCount;
	private final int		filesProcessed;
	private final long		overallSize;
	private final long		copiedBytes;
	private final Bandwidth	bandwidth;
	private final Duration	estimatedDurationToFinish;
	/**
	 * Holds the source file name, which getFilename returns.
	 */
	private final String	message;
	private final Duration	elapsedDuration;

	public FileCopyStatus(String message, int fileCount, int filesProcessed, long byteCount, long copiedBytes,
			Bandwidth medianBandwidth, Duration estimatedDurationToFinish, Duration elapsedDuration) {
		this.message = message;
		this.fileCount = fileCount;
		this.filesProcessed = filesProcessed;
		this.overallSize = byteCount;
		this.copiedBytes = copiedBytes;
		this.bandwidth = medianBandwidth;
		this.estimatedDurationToFinish = estimatedDurationToFinish;
		this.elapsedDuration = elapsedDuration;
	}

	public int getFileCount() {
		return fileCount;
	}

	public int getFilesProcessed() {
		return filesProcessed;
	}

	public long getOverallSize() {
		return overallSize;
	}

	public long getCopiedBytes() {
		return copiedBytes;
	}

	public Bandwidth getMedianBandwidth() {
		return bandwidth;
	}

	public String getEstimatedDurationToFinishAsString() {
		return formatDuration(estimatedDurationToFinish);
	}

	public String getFilename() {
		return message;
	}

	private static String formatDuration(Duration duration) {
		long seconds = duration.getSeconds();
		// Works on the absolute value and adds the sign back, so negative durations keep the same
		// H:MM:SS layout.
		long absSeconds = Math.abs(seconds);
		// Long.MAX_VALUE seconds is the estimate that FileCopy produces for a zero bandwidth, so
		// it is shown as an empty string.
		if (absSeconds == Long.MAX_VALUE) {
			return "";
		}
		// Hours are not capped and minutes and seconds are padded to two digits. For example, 3725
		// seconds gives "1:02:05". Nanoseconds are dropped because getSeconds ignores them.
		String positive = String.format("%d:%02d:%02d", absSeconds / 3600, (absSeconds % 3600) / 60, absSeconds % 60);
		return seconds < 0 ? "-" + positive : positive;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("FileCopyStatus [");
		builder.append("filename=").append(message);
		builder.append(", fileCount=").append(fileCount);
		builder.append(", filesProcessed=").append(filesProcessed);
		builder.append(", overallSize=").append(overallSize);
		builder.append(", copiedBytes=").append(copiedBytes);
		builder.append(", bandwidth=").append(bandwidth);
		builder.append(", estimatedTimeToFinish=").append(getEstimatedDurationToFinishAsString());
		builder.append(", elapsedTime=").append(formatDuration(elapsedDuration));
		builder.append("]");
		return builder.toString();
	}

}
