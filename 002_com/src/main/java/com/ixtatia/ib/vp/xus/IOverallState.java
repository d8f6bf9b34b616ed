/*
 * Read-only view of an aggregated download: byte totals, percentage, state code, speed, file
 * counts, remaining seconds and a finished flag.
 */
package com.ixtatia.ib.vp.xus;

public interface IOverallState {
	public long getOverallFilesizeInBytes();
	public long getOverallDownloaded();
	public int getOverallProgressNormalized();
	public int getOverallState();
	public long getOverallSpeedInBytesPerSecond();
	public int getNumberOfAllFiles();
	public int getNumberOfProcessedFiles();
	public int getOverallEstRemainingTimeToCompInSeconds();
	public boolean isDownloadFinished();
}
