/*
 * Immutable snapshot of download progress: current and maximum progress, estimated time, how many
 * files have a URL out of all requested files, and the bandwidth. Equality and hashing cover every
 * field except bandwidth, so two snapshots that differ only in bandwidth compare equal and hash
 * alike.
 */
package com.ixtatia.ib.vp.rds;

import java.util.Objects;

class Progress {
  private final int currentProgress;
  private final EstimatedTime estimatedTime;
  private final int maxProgress;
  private final int numberOfFilesWithUrl;
  private final int numberOfAllRequestedFiles;
  private final long bandwidthInBytesPerSecond;

  Progress(int currentProgress, int maxProgress, EstimatedTime estimatedTime, int numberOfFilesWithUrl, int numberOfAllRequestedFiles, long bandwidthInBytesPerSecond) {
    this.currentProgress = currentProgress;
    this.estimatedTime = estimatedTime;
    this.maxProgress = maxProgress;
    this.numberOfFilesWithUrl = numberOfFilesWithUrl;
    this.numberOfAllRequestedFiles = numberOfAllRequestedFiles;
    this.bandwidthInBytesPerSecond = bandwidthInBytesPerSecond;
  }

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
    return "Progress{" + "currentProgress=" + currentProgress + ", estimatedTime=" + estimatedTime + ", maxProgress=" + maxProgress + ", numberOfFilesWithUrl=" + numberOfFilesWithUrl
        + ", numberOfAllRequestedFiles=" + numberOfAllRequestedFiles + ", currentBandwidthInBytesPerSecond=" + bandwidthInBytesPerSecond + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a plain Progress.
    if (o == null || !Objects.equals(getClass(), o.getClass())) {
      return false;
    }
    Progress progress = (Progress) o;
    // bandwidthInBytesPerSecond is left out here, and hashCode leaves it out too, which keeps the
    // two consistent.
    return currentProgress == progress.currentProgress
            && maxProgress == progress.maxProgress
            && numberOfFilesWithUrl == progress.numberOfFilesWithUrl
            && numberOfAllRequestedFiles == progress.numberOfAllRequestedFiles
            && Objects.equals(estimatedTime, progress.estimatedTime);
  }

  private static final int A_NUMBER = 31;

  @Override
  public int hashCode() {
    // Folds the fields in order with multiplier 31, and a null estimatedTime counts as 0. Example:
    // current 1, estimatedTime null, max 2, files with URL 3 and all files 4 give
    // ((1*31+0)*31+2)*31+3 = 29856, then 29856*31+4 = 925540.
    int result = currentProgress;
    result = A_NUMBER * result + (estimatedTime != null ? estimatedTime.hashCode() : 0);
    result = A_NUMBER * result + maxProgress;
    result = A_NUMBER * result + numberOfFilesWithUrl;
    result = A_NUMBER * result + numberOfAllRequestedFiles;
    return result;
  }
}
