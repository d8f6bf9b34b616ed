/*
 * Combines two lists of per-file download reports into one immutable snapshot for progress
 * display. Every figure is computed once in the constructor from the entries' integer state codes.
 * States 0 and 1 count as pending, state 1 alone as actively transferring, 3 as error and 4 as
 * complete. The getters return stored values, except the percentage, which is derived on each call
 * from the stored progress and total size. Both the constructor and toString log at debug level.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

public class OverallXusDownloadState implements IOverallState {

	private static final float PROGRESS_COMPLETE_AS_FLOAT = 100f;
	private static final int STATE_ERROR = 3;
	private static final int STATE_COMPLETE = 4;

	private static final IBProtocol logger = IBProtocol.getLogger(OverallXusDownloadState.class);

	private final long overallFilesizeInBytes;
	private final long overallDownloaded;
	private final long currentOverallProgress;
	private final int overallState;
	private final long overallSpeedInBytesPerSecond;
	private final long calculatedMaxProgress;
	private final int numberOfAllFiles;
	private final int numberOfProcessedFiles;
	private final int overallEstRemainingTimeToCompInSeconds;


	/**
	 * Null lists are treated as empty. With both lists empty, every count and sum is 0, the state
	 * is 2 and the percentage is 0.
	 */
	public OverallXusDownloadState(List<DownloadInfo> fbv, List<DownloadInfoRds> rds) {

		if (fbv == null) {
			fbv = Lists.newArrayList();
		}
		if (rds == null) {
			rds = Lists.newArrayList();
		}
		// Downloaded bytes and file sizes are summed across both lists alike. overallDownloaded
		// holds raw bytes, unlike currentOverallProgress below.
		this.overallDownloaded = fbv.stream().mapToLong(DownloadInfo::getDownloaded).sum() + rds.stream().mapToLong(DownloadInfoRds::getDownloaded).sum();
		this.overallFilesizeInBytes = fbv.stream().mapToLong(DownloadInfo::getFilesize).sum() + rds.stream().mapToLong(DownloadInfoRds::getFilesize).sum();
		this.currentOverallProgress = calculateOverallProgress(fbv, rds);
		this.calculatedMaxProgress = overallFilesizeInBytes;
		// Remaining time is the largest estimate among entries in state 0 or 1, taken per list and
		// then across both lists, not a sum. For example, FBV estimates of 30 and 90 and an RDS
		// estimate of 60 give 90. Entries in state 2 or above are ignored, and with nothing
		// pending the result is 0.
		int fbvEstRemainingToCompTime = 0;
		if (fbv.size() > 0) {
			fbvEstRemainingToCompTime = fbv.stream()
					.filter(dli -> dli.getState() < 2)
					.mapToInt(DownloadInfo::getEstRemainingToComp)// estRemTimeToComp is in sec.
					.max().orElse(0);
		}
		int rdsEstRemaingingToCompTime = 0;
		if (rds.size() > 0) {
			rdsEstRemaingingToCompTime = rds.stream()
					.filter(dli -> dli.getState() < 2)
					.mapToInt(DownloadInfoRds::getEstRemainingToComp)
					.max().orElse(0);
		}
		this.overallEstRemainingTimeToCompInSeconds = Integer.max(fbvEstRemainingToCompTime, rdsEstRemaingingToCompTime);
		// Only entries in state 1 add their speed, so suspended, finished or failed entries
		// contribute nothing.
		long fbvSpeedInBytesPerSecond = fbv.stream().filter(dli -> dli.getState() == 1).mapToLong(DownloadInfo::getSpeed).sum();
		long rdsSpeedInBytesPerSecond = rds.stream().filter(dli -> dli.getState() == 1).mapToLong(DownloadInfoRds::getSpeed).sum();
		this.overallSpeedInBytesPerSecond = rdsSpeedInBytesPerSecond + fbvSpeedInBytesPerSecond;
		this.overallState = calculateOverallState(fbv, rds);
		this.numberOfAllFiles = fbv.size() + rds.size(); // All files
		this.numberOfProcessedFiles = getProcessedStates(fbv, rds); // 'processing' and 'processed', but no 'waiting' -> downloadState >= 2

		logger.debug("[XUS] " + this.toString());
	}

	/**
	 * An entry in error (3) or complete (4) state counts as its full file size, and any other
	 * entry counts as its downloaded bytes, so failed files still advance the bar. Example: a
	 * 100-byte complete file, a 200-byte failed file with 50 downloaded and a 300-byte file in
	 * progress with 150 downloaded give 100 + 200 + 150 = 450 of 600.
	 */
	private long calculateOverallProgress(List<DownloadInfo> fbvResponses, List<DownloadInfoRds> rdsResponses) {

		long currentOverallProgressFbv = fbvResponses.stream().mapToLong(fbvResponse -> (fbvResponse.getState() == OverallXusDownloadState.STATE_ERROR
																						|| fbvResponse.getState() == OverallXusDownloadState.STATE_COMPLETE)
																						? fbvResponse.getFilesize() : fbvResponse.getDownloaded()).sum();
		long currentOverallProgressRds = rdsResponses.stream().mapToLong(rdsResponse -> (rdsResponse.getState() == OverallXusDownloadState.STATE_ERROR
																						|| rdsResponse.getState() == OverallXusDownloadState.STATE_COMPLETE)
																						? rdsResponse.getFilesize() : rdsResponse.getDownloaded()).sum();

		return currentOverallProgressFbv + currentOverallProgressRds;
	}

	/**
	 * Returns 1 if any entry is in state 1. Otherwise it returns 2 if no entry is in state 0 or 1,
	 * logging a warning when state-3 entries are present. In the remaining case, where entries sit
	 * in state 0 but none are in state 1, it returns 0.
	 */
	private int calculateOverallState(List<DownloadInfo> fbv, List<DownloadInfoRds> rds) {

		if (atLeastOneStateIsInProgress(fbv, rds)) {
			return 1;
		}
		if (noMoreSuspendedOrInProgressStates(fbv, rds)) {
			long errorStates = getErrorStates(fbv, rds);
			if (errorStates > 0) {
				logger.warn("Error state(s) found in responses: " + errorStates);
			}
			return 2;
		}
		return 0;
	}

	private long getErrorStates(List<DownloadInfo> fbvResponses, List<DownloadInfoRds> rdsResponses) {
		long errorStatesFbv = fbvResponses.stream().filter(fbv -> fbv.getState() == 3).count();
		long errorStatesRds = rdsResponses.stream().filter(rds -> rds.getState() == 3).count();
		return errorStatesFbv + errorStatesRds;
	}

	/**
	 * Error entries (state 3) count as processed too, since every state above 1 is included.
	 */
	private int getProcessedStates(List<DownloadInfo> fbvResponses, List<DownloadInfoRds> rdsResponses) {
		int fbvProcessingOrProcessed = fbvResponses.stream().filter(fbv -> fbv.getState() > 1).collect(Collectors.toList()).size();
		int rdsProcessingOrProcessed = rdsResponses.stream().filter(rds -> rds.getState() > 1).collect(Collectors.toList()).size();
		return fbvProcessingOrProcessed + rdsProcessingOrProcessed;
	}

	private boolean noMoreSuspendedOrInProgressStates(List<DownloadInfo> fbvResponses, List<DownloadInfoRds> rdsResponses) {
		// suspended (0) or in progress (1)
		List<DownloadInfo> suspendedFbv = fbvResponses.stream().filter(response -> response.getState() == 0).collect(Collectors.toList());
		List<DownloadInfo> inProgressFbv = fbvResponses.stream().filter(response -> response.getState() == 1).collect(Collectors.toList());
		List<DownloadInfoRds> suspendedRds = rdsResponses.stream().filter(response -> response.getState() == 0).collect(Collectors.toList());
		List<DownloadInfoRds> inProgressRds = rdsResponses.stream().filter(response -> response.getState() == 1).collect(Collectors.toList());

		if (suspendedFbv.isEmpty() && inProgressFbv.isEmpty() && suspendedRds.isEmpty() && inProgressRds.isEmpty()) {
			return true;
		}
		return false;
	}

	private boolean atLeastOneStateIsInProgress(List<DownloadInfo> fbvResponses, List<DownloadInfoRds> rdsResponses) {
		List<DownloadInfo> inProgressFbv = fbvResponses.stream().filter(response -> response.getState() == 1).collect(Collectors.toList());
		boolean atLeastOneInProgressFbv = inProgressFbv.size() > 0;
		List<DownloadInfoRds> inProgressRds = rdsResponses.stream().filter(rds -> rds.getState() == 1).collect(Collectors.toList());
		boolean atLeastOneInProgressRds = inProgressRds.size() > 0;
		if (atLeastOneInProgressFbv || atLeastOneInProgressRds) {
			return true;
		}
		return false;
	}

	@Override
	public long getOverallFilesizeInBytes() {
		return overallFilesizeInBytes;
	}

	@Override
	public long getOverallDownloaded() {
		return overallDownloaded;
	}

	@Override
	public int getOverallProgressNormalized() {
		// Zero total size or zero progress returns 0 at once, which also avoids dividing by zero.
		if (this.calculatedMaxProgress == 0 || this.currentOverallProgress == 0) {
			logger.debug("calculatedMaxProgress or currentOverallProgress are 0 -> returning getOverallProgressNormalized => 0");
			return 0;
		}
		// The percentage is an integer and is truncated: 450 of 600 gives 75, and 599 of 600 gives
		// 99, not 100. The product is taken in long before dividing.
		int overallProgressNormalized = (int) ((this.currentOverallProgress * (long) PROGRESS_COMPLETE_AS_FLOAT) / this.calculatedMaxProgress);
		return overallProgressNormalized;
	}

	@Override
	public int getOverallState() {
		return overallState;
	}

	@Override
	public int getOverallEstRemainingTimeToCompInSeconds() {
		return this.overallEstRemainingTimeToCompInSeconds;
	}

	@Override
	public long getOverallSpeedInBytesPerSecond() {
		return this.overallSpeedInBytesPerSecond;
	}

	@Override
	public int getNumberOfAllFiles() {
		return this.numberOfAllFiles;
	}

	@Override
	public int getNumberOfProcessedFiles() {
		return this.numberOfProcessedFiles;
	}

	@Override
	public boolean isDownloadFinished() {
		// True only at exactly 100 percent, so 599 of 600 bytes still reports false. A list where
		// every file is in state 3 or 4 reaches 100, because those entries count their full size.
		if(this.getOverallProgressNormalized() == 100) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "OverallXusDownloadState [overallFilesizeInBytes=" + overallFilesizeInBytes + ", overallDownloaded=" + overallDownloaded + ", currentOverallProgress=" + currentOverallProgress
				+ ", overallState=" + overallState + ", overallSpeedInBytesPerSecond=" + overallSpeedInBytesPerSecond + ", calculatedMaxProgress=" + calculatedMaxProgress + ", numberOfAllFiles="
				+ numberOfAllFiles + ", numberOfProcessedFiles=" + numberOfProcessedFiles + ", overallEstRemainingTimeToCompInSeconds=" + overallEstRemainingTimeToCompInSeconds
				+ ", getOverallProgressNormalized()=" + getOverallProgressNormalized() + "]";
	}
}
