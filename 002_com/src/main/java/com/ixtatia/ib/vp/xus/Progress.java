package com.ixtatia.ib.vp.xus;

import java.util.Objects;

/**
 * Progress can be understood as in progress-bar. Bandwidth is not part of equality.
 */
class Progress {

    private final int currentProgress;
    private final EstimatedTime estimatedTime;
    private final int maxProgress;
    private final int numberOfFilesWithUrl;
    private final int numberOfAllRequestedFiles;
    /**
     * Bandwidth is kept only for reporting: equals and hashCode ignore it, so two snapshots that
     * differ only in bandwidth compare equal.
     */
    private final long bandwidthInBytesPerSecond;

    /**
     * @param currentProgress
     *            The current progress status (unit can vary).
     * @param maxProgress
     *            The maximum of progress (unit can vary).
     * @param estimatedTime
     *            The estimated time ETA.
     * @param numberOfFilesWithUrl The number of files in downloadInfos that already have a url.
     * @param numberOfAllRequestedFiles The number of all requested files.
     * @param bandwidthInBytesPerSecond The current bandwidth in bytes per second.
     */
    Progress(int currentProgress, int maxProgress, EstimatedTime estimatedTime,
                    int numberOfFilesWithUrl, int numberOfAllRequestedFiles,
                    long bandwidthInBytesPerSecond) {
        // No range checks are made: currentProgress may exceed maxProgress, and estimatedTime may
        // be null, which equals and hashCode both handle.
        this.currentProgress = currentProgress;
        this.estimatedTime = estimatedTime;
        this.maxProgress = maxProgress;
        this.numberOfFilesWithUrl = numberOfFilesWithUrl;
        this.numberOfAllRequestedFiles = numberOfAllRequestedFiles;
        this.bandwidthInBytesPerSecond = bandwidthInBytesPerSecond;
    }

    long getBandwidthInBytesPerSecond() {
        return this.bandwidthInBytesPerSecond;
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
                "}";
    }

    /**
     * Comparing getClass rather than using instanceof means a subclass instance is never equal to
     * a plain Progress. Bandwidth is left out on purpose.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !Objects.equals(getClass(), o.getClass())) return false;
        Progress progress = (Progress) o;
        return currentProgress == progress.currentProgress &&
                maxProgress == progress.maxProgress &&
                numberOfFilesWithUrl == progress.numberOfFilesWithUrl &&
                numberOfAllRequestedFiles == progress.numberOfAllRequestedFiles &&
                Objects.equals(estimatedTime, progress.estimatedTime);
    }

    /**
     * This must use exactly the fields compared in equals. Adding bandwidth here alone would make
     * equal objects hash differently. A null estimatedTime contributes 0.
     */
    @Override
    public int hashCode() {
        int result = currentProgress;
        result = 31 * result + (estimatedTime != null ? estimatedTime.hashCode() : 0);
        result = 31 * result + maxProgress;
        result = 31 * result + numberOfFilesWithUrl;
        result = 31 * result + numberOfAllRequestedFiles;
        return result;
    }
}
