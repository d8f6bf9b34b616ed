/*
 * Combines a list of per-file download state responses into one snapshot, computed once in the
 * constructor: summed sizes and downloaded bytes, summed progress, the largest remaining time and
 * speed, file counts and a combined state code. The combined state is 1 while any file has state
 * 1, 2 once no file has state 0 or 1, and 0 otherwise. Files in state 3 or 4 count as 100
 * progress, and state-3 entries are logged as errors when the combined state becomes 2.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.xus2.model.GetDownloadState200Response;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class OverallState {

	private static final IBProtocol logger = IBProtocol.getLogger(OverallState.class);
	private final Long overallFilesize;
	private final Long overallDownloaded;
	private final Integer overallProgress;
	private final Integer overallState;
	private final Integer overallRemainingtimeInSeconds;
	private final Long overallSpeedInBytesPerSecond;
	private final Integer calculatedMaxProgress;
	private final int numberOfAllFiles;
	private final int numberOfProcessedFiles;

	public OverallState(final List<GetDownloadState200Response> responses) {
		// Each file contributes a maximum of 100, so three files give a maximum of 300.
		this.calculatedMaxProgress = 100 * responses.size();
		this.overallDownloaded = responses.stream().mapToLong(GetDownloadState200Response::getDownloaded).sum();
		this.overallFilesize = responses.stream().mapToLong(GetDownloadState200Response::getFilesize).sum();
		this.overallProgress = calculateOverallProgress(responses);
		// The slowest file's remaining time stands for the whole download; an empty list gives
		// Integer.MAX_VALUE.
		this.overallRemainingtimeInSeconds = responses.stream().mapToInt(GetDownloadState200Response::getRemainingtime).max()
						.orElse(Integer.MAX_VALUE);
		// Speed is that of the fastest single file, not a sum over files; an empty list gives 0.
		this.overallSpeedInBytesPerSecond = responses.stream().mapToLong(GetDownloadState200Response::getSpeed).max().orElse(0L);
		this.overallState = calculateOverallState(responses);
		this.numberOfAllFiles = responses.size();
		// Any state of 1 or more counts here, so files in states 2, 3 and 4 are included along
		// with in-progress ones.
		this.numberOfProcessedFiles = getProcessingOrProcessedStates(responses).size();
	}

	// States 3 and 4 count as fully progressed
	private int calculateOverallProgress(final List<GetDownloadState200Response> responses) {
		return responses.stream()
						.mapToInt(response -> (response.getState().intValue() == 3 || response.getState().intValue() == 4)
										? 100
										: response.getProgress())
						.sum();
	}

	private Integer calculateOverallState(final List<GetDownloadState200Response> responses) {
		// In-progress wins over every other state, so one state-1 file keeps the whole result at
		// 1.
		if (atLeastOneStateIsInProgress(responses)) {
			return 1;
		} else if (noMoreSuspendedOrInProgressStates(responses)) {
			final Collection<GetDownloadState200Response> errorStates = getErrorStates(responses);
			if (errorStates.size() > 0) {
				logger.warn(new StringBuilder("Error state(s) found in responses: ").append(errorStates).toString());
			}
			// An empty list also lands here, because it has no state-0 or state-1 entries.
			return 2;
		}
		return 0;
	}

	private Collection<GetDownloadState200Response> getErrorStates(final List<GetDownloadState200Response> responses) {
		return responses.stream().filter(response -> response.getState().intValue() == 3).collect(Collectors.toList());
	}

	private Collection<GetDownloadState200Response> getProcessingOrProcessedStates(final List<GetDownloadState200Response> responses) {
		return responses.stream().filter(response -> (response.getState().intValue() >= 1)).collect(Collectors.toList());
	}
	
	private boolean noMoreSuspendedOrInProgressStates(final List<GetDownloadState200Response> responses) {
		final List<GetDownloadState200Response> suspended = responses.stream().filter(response -> (response.getState().intValue() == 0))
						.collect(Collectors.toList());
		final List<GetDownloadState200Response> inProgress = responses.stream().filter(response -> (response.getState().intValue() == 1))
						.collect(Collectors.toList());
		if (suspended.size() == 0 && inProgress.size() == 0) {
			return true;
		}
		return false;
	}

	private boolean atLeastOneStateIsInProgress(final List<GetDownloadState200Response> responses) {
		final List<GetDownloadState200Response> inProgress = responses.stream().filter(response -> (response.getState().intValue() == 1)).collect(Collectors.toList());
		if (inProgress.size() > 0) {
			return true;
		}
		return false;
	}

	public Long getOverallFilesize() {
		return this.overallFilesize;
	}

	public Long getOverallDownloaded() {
		return this.overallDownloaded;
	}

	/** Normalized to 100% of all files */
	public Integer getOverallProgressNormalized() {
		// Example: progress 50, a state-3 file and 20 sum to 170 out of 300, and 100 / 300 * 170 =
		// 56.67 truncates to 56. An empty list gives 100 / 0 = Infinity times 0, which is NaN and
		// casts to 0.
		return (int) (100F / calculatedMaxProgress * overallProgress);
	}

	public Integer getOverallState() {
		return this.overallState;
	}

	public Integer getOverallRemainingtimeInSeconds() {
		return this.overallRemainingtimeInSeconds;
	}

	public Long getOverallSpeedInBytesPerSecond() {
		return overallSpeedInBytesPerSecond;
	}

	public int getNumberOfAllFiles() {
		return numberOfAllFiles;
	}

	public int getNumberOfProcessedFiles() {
		return numberOfProcessedFiles;
	}

	@Override
	public String toString() {
		return new StringBuilder("OverallState [getOverallFilesize()=").append(getOverallFilesize()).append(", getOverallDownloaded()=")
										.append(getOverallDownloaded()).append(", getOverallProgressNormalized()=").append(getOverallProgressNormalized())
										.append(", getOverallState()=").append(getOverallState()).append(", getOverallRemainingtime()=")
										.append(getOverallRemainingtimeInSeconds()).append(", getOverallSpeedInBytesPerSecond()=")
										.append(getOverallSpeedInBytesPerSecond()).append(", getNumberOfAllFiles()=").append(getNumberOfAllFiles())
										.append(", getNumberOfProcessedFiles()=").append(getNumberOfProcessedFiles()).append("]").toString();
	}
}
