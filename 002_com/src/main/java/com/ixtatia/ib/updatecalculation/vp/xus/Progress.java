/*
 * Immutable snapshot of download progress that also carries an estimated remaining time, file
 * counts and a bandwidth figure. Equality and hashing cover every field except the bandwidth, so
 * two snapshots that differ only in bandwidth compare equal and hash alike.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import java.util.Objects;

class Progress {

	private final int currentProgress;
	private final EstimatedTime estimatedTime;
	private final int maxProgress;
	private final int numberOfFilesWithUrl;
	private final int numberOfAllRequestedFiles;
	private final long bandwidthInBytesPerSecond;

	Progress(final int currentProgress, final int maxProgress, final EstimatedTime estimatedTime,
			final int numberOfFilesWithUrl, final int numberOfAllRequestedFiles,
			final long bandwidthInBytesPerSecond) {
		super();
		this.currentProgress = currentProgress;
		this.estimatedTime = estimatedTime;
		this.maxProgress = maxProgress;
		this.numberOfFilesWithUrl = numberOfFilesWithUrl;
		this.numberOfAllRequestedFiles = numberOfAllRequestedFiles;
		this.bandwidthInBytesPerSecond = bandwidthInBytesPerSecond;
	}

	/**
	 * Package-private unlike the other getters, and left out of equals and hashCode.
	 */
	long getBandwidthInBytesPerSecond() {
		return bandwidthInBytesPerSecond;
	}

	public int getCurrentProgress() {
		return currentProgress;
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public int getNumberOfFilesWithUrl() {
		return numberOfFilesWithUrl;
	}

	public int getNumberOfAllRequestedFiles() {
		return numberOfAllRequestedFiles;
	}

	public EstimatedTime getEstimatedTime() {
		return estimatedTime;
	}

	@Override
	public String toString() {
		return "Progress{" +
				"currentProgress=" + currentProgress +
				", estimatedTime=" + estimatedTime +
				", maxProgress=" + maxProgress +
				", numberOfFilesWithUrl=" + numberOfFilesWithUrl +
				", numberOfAllRequestedFiles=" + numberOfAllRequestedFiles +
				", currentBandwidthInBytesPerSecond=" + bandwidthInBytesPerSecond +
				'}';
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// Requires an exact class match, so a subclass instance never equals a Progress.
		if (o == null || !Objects.equals(getClass(), o.getClass())) {
			return false;
		}
		final Progress progress = (Progress) o;
		if (currentProgress != progress.currentProgress) {
			return false;
		}
		if (maxProgress != progress.maxProgress || numberOfFilesWithUrl != progress.numberOfFilesWithUrl
				|| numberOfAllRequestedFiles != progress.numberOfAllRequestedFiles) {
			return false;
		}
		// estimatedTime may be null. Objects.equals treats two nulls as equal, and hashCode uses 0
		// for null to stay consistent with that.
		return Objects.equals(estimatedTime, progress.estimatedTime);
	}

	@Override
	public int hashCode() {
		// The usual 31-multiplier hash over exactly the fields that equals compares.
		int result = currentProgress;
		result = 31 * result + (estimatedTime != null ? estimatedTime.hashCode() : 0);
		result = 31 * result + maxProgress;
		result = 31 * result + numberOfFilesWithUrl;
		result = 31 * result + numberOfAllRequestedFiles;
		return result;
	}
}
