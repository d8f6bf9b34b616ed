/*
 * Immutable snapshot of copy progress that FileCopy builds for each chunk, with durations
 * formatted as hours:minutes:seconds for display.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import java.time.Duration;

class FileCopyStatus {

	private final int fileCount;
	private final int filesProcessed;
	private final long overallSize;
	private final long copiedBytes;
	private final Bandwidth bandwidth;
	private final Duration estimatedDurationToFinish;
	private final Duration elapsedDuration;
	/**
	 * Holds the file name reported through getFilename.
	 */
	private final String message;

	public FileCopyStatus(final String message, final int fileCount, final int filesProcessed, long overallSize,
			long copiedBytes, Bandwidth medianBandwidth, Duration estimatedDurationToFinish, Duration elapsedDuration) {
		this.message = message;
		this.fileCount = fileCount;
		this.filesProcessed = filesProcessed;
		this.overallSize = overallSize;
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

	/**
	 * Returns an empty string when the estimate is at its maximum, and the panel then shows that
	 * empty text after the file name.
	 */
	public String getEstimatedDurationToFinishAsString() {
		return formatDuration(this.estimatedDurationToFinish);
	}

	public String getFilename() {
		return this.message;
	}

	/**
	 * Formats as h:mm:ss with unbounded hours, e.g. 3725 seconds gives 1:02:05 and -65 seconds
	 * gives -0:01:05.
	 */
	private static String formatDuration(Duration duration) {
		long seconds = duration.getSeconds();
		long absSeconds = Math.abs(seconds);

		// an estimate without measurable bandwidth ends up as Long.MAX_VALUE seconds
		if (absSeconds == Long.MAX_VALUE) {
			return "";
		}

		String positive = String.format("%d:%02d:%02d", absSeconds / 3600, (absSeconds % 3600) / 60, absSeconds % 60);
		return seconds < 0 ? "-" + positive : positive;
	}

	@Override
	public String toString() {
		return "FileCopyStatus [filename=" + this.message + ", fileCount=" + this.fileCount + ", filesProcessed="
				+ this.filesProcessed + ", overallSize=" + this.overallSize + ", copiedBytes=" + this.copiedBytes
				+ ", bandwidth=" + this.bandwidth + ", estimatedTimeToFinish=" + getEstimatedDurationToFinishAsString()
				+ ", elapsedTime=" + formatDuration(this.elapsedDuration) + "]";
	}
}
