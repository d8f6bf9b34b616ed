/*
 * Immutable snapshot of a copy's progress that FileCopy sends to listeners per chunk. It can also
 * format the estimated remaining time as hours:minutes:seconds.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import java.time.Duration;

public class FileCopyStatus {
	private final int fileCount;
	private final int filesProcessed;
	private final long overallSize;
	private final long copiedBytes;
	private final Bandwidth bandwidth;
	private final Duration estimatedDurationToFinish;
	private final Duration elapsedDuration;
	private final String message;

	/**
	 * message is the name of the file being copied; byteCount is the total size of all files and
	 * is stored as overallSize.
	 */
	FileCopyStatus(String message, int fileCount, int filesProcessed, long byteCount, long copiedBytes,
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

	/**
	 * Example: 3725 seconds give "1:02:05". A negative duration gets a leading "-", and hours are
	 * not limited to two digits.
	 */
	private static String formatDuration(Duration duration) {
		long seconds = duration.getSeconds();
		long absSeconds = Math.abs(seconds);
		// FileCopy produces Long.MAX_VALUE seconds for an infinite estimate; it is shown as an
		// empty string.
		if (absSeconds == Long.MAX_VALUE) {
			return "";
		}
		String positive = String.format(
		    "%d:%02d:%02d",
		    absSeconds / 3600,
		    (absSeconds % 3600) / 60,
		    absSeconds % 60);
		return seconds < 0 ? "-" + positive : positive;
	}
	
	@Override
	public String toString() {
		// The elapsed duration has no getter and is only formatted here.
		return "FileCopyStatus [filename=" + message + ", fileCount=" + fileCount + ", filesProcessed="
				+ filesProcessed + ", overallSize=" + overallSize + ", copiedBytes=" + copiedBytes + ""
						+ ", bandwidth=" + bandwidth + ", estimatedTimeToFinish=" + getEstimatedDurationToFinishAsString() + ", elapsedTime=" + formatDuration(elapsedDuration) + "]";
	}
}
