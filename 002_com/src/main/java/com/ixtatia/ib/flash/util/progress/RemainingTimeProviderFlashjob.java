/*
 * Estimates the seconds left for one ECU flash job by combining an authored total time, taken in
 * minutes, with the wall time elapsed since construction. The constructor shrinks that budget by
 * the progress already made at start. calculateRemainingTime is then called repeatedly with the
 * overall percentage. Each time progress reaches the next milestone, the estimate is recomputed
 * from either the remaining budget or a linear forecast. Between milestones it drops by one per
 * call, and a stagnation provider forces periodic recomputes while progress stalls.
 */
package com.ixtatia.ib.flash.util.progress;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;

/**
 * Class to show the remaining Time to the executing ECU flash job.
 *
 */
public class RemainingTimeProviderFlashjob extends RemainingTimeProviderBase implements RemainingTimeProvider {

	private static final int _1_000_000 = 1000000;
	private static final IBProtocol logger = IBProtocol.getLogger(RemainingTimeProviderFlashjob.class);

	private static final double FACTOR_2_5 = 2.5;
	private static final long FACTOR_100 = 100L;

	private static final double FACTOR_1000 = 1000;

	private static final int PROGRESS_0 = 0;
	private static final int PROGRESS_1 = 1;
	private static final int PROGRESS_5 = 5;
	private static final int PROGRESS_50 = 50;
	private static final int PROGRESS_90 = 90;

	private static final int STAGNATION_LIMIT = 10;
	private static final int FIVE_MIN = 300;

	private final long startTime;

	private int stagnationUpdateIndex;
	/**
	 * Percentage at which the next full recompute happens. It starts at 5 with an authored time
	 * and at 1 without, then moves to current progress plus 5 each time it is reached.
	 */
	private int progressToUpdateMilestone;
	private final long remainingTotalTimeInSeconds;
	private final FlashProgrammingProgressStagnationProvider progressStagnationProvider;
	private final String diogenesName;

	/**
	 * Constructor to initiate the remaining time calculation.
	 *
	 * @param workingData
	 *            {@link RemainingTimeWorkingData}
	 *
	 */
	public RemainingTimeProviderFlashjob(final RemainingTimeWorkingData workingData, final int initalCommonProgessInPercent) {
		this.startTime = SystemTime.millisForTimeCalculations();
		this.diogenesName = workingData.getDiogenesName();
		logger.debug(getTitle(), "Start nanoTime in ms = " + startTime);
		// Example: total time 10.0 and initial progress 20 give round(10.0 * 60) = 600, then 600 *
		// 80 / 100 = 480 seconds of budget left; the long division truncates.
		this.remainingTotalTimeInSeconds = initRemainingTotalTime(initalCommonProgessInPercent, workingData.getTotalTime());
		this.remainingTimeInSeconds = initRemainingTime(remainingTotalTimeInSeconds);

		this.progressToUpdateMilestone = calculateUpdateRange(remainingTotalTimeInSeconds);
		this.progressStagnationProvider = new FlashProgrammingProgressStagnationProvider(STAGNATION_LIMIT);
	}

	private long initRemainingTotalTime(final int initalCommonProgessInPercent, final double intialTotalTime) {
		final long roundedTotalTimeInSec = Math.round(intialTotalTime * FACTOR_60);
		// calculate the residual time to complete the full time budget
		final long calculatedTotalTime = initalCommonProgessInPercent > 0
		        ? (roundedTotalTimeInSec * (FACTOR_100 - initalCommonProgessInPercent)) / FACTOR_100
		        : roundedTotalTimeInSec;

		return calculatedTotalTime;
	}

	@Override
	public long calculateRemainingTime(final int currentCompleteProgressInPercent) {
		// Zero progress only logs and returns the stored value, so the division by progress in
		// updateRemainingTimeInProgress is not reached with zero from here.
		if (currentCompleteProgressInPercent == PROGRESS_0) {
			logger.debug(getTitle(), "Progress = 0, RemainingTime: " + remainingTimeInSeconds);
		} else if (currentCompleteProgressInPercent >= progressToUpdateMilestone) {
			progressToUpdateMilestone = currentCompleteProgressInPercent + PROGRESS_5;
			resetStagnationIndex();
			updateRemainingTimeInProgress(currentCompleteProgressInPercent);

			logger.debug(getTitle(), "ProgressChanged = " + currentCompleteProgressInPercent + ", RemainingTime = "
			        + remainingTimeInSeconds);
		} else {
			final boolean doUpdateRemainingTime = checkUpdateRemainingTimeStagnation(currentCompleteProgressInPercent);
			String stagnationMessage = "";
			if (doUpdateRemainingTime) {
				stagnationMessage = "ProgressStagnation";
				updateRemainingTimeInProgressInStagnation(currentCompleteProgressInPercent);
			} else {
				// Between milestones the estimate ticks down by one per call. Only when it reaches
				// 1 or less is it recomputed, in stagnation or normal mode.
				if (remainingTimeInSeconds > 1) {
					remainingTimeInSeconds--;
				} else {
					final boolean isInStagnationMode = progressStagnationProvider
					        .detectStagnationMode(currentCompleteProgressInPercent);
					if (isInStagnationMode) {
						updateRemainingTimeInProgressInStagnation(currentCompleteProgressInPercent);
					} else {
						// update the remaining time
						updateRemainingTimeInProgress(currentCompleteProgressInPercent);
					}
				}
			}
			logger.debug(getTitle(), stagnationMessage + " Progress=" + currentCompleteProgressInPercent + " Decrement, RemainingTime = "
			        + remainingTimeInSeconds);
		}
		return remainingTimeInSeconds;
	}

	private void updateRemainingTimeInProgress(final int currentCompleteProgressInPercent) {
		final long expiredTimeMs = calculateExpiredTime();
		final double onBaseOfAuthoredCalculatedTotalTimeMs = remainingTotalTimeInSeconds * FACTOR_1000;
		final double calculatedAuthorTimeMs = onBaseOfAuthoredCalculatedTotalTimeMs - expiredTimeMs;

		// Linear forecast: elapsed time scaled to 100 percent, minus elapsed. Example with a 480 s
		// budget at 60 percent after 400000 ms: forecast = 400000 * 100 / 60 - 400000 = 266666 ms
		// and the authored rest is 80000 ms. The factor is 0.3, below 2.5, so 80 s results. After
		// 500000 ms the authored rest is negative, so the forecast of 333333 ms gives 333 s.
		final double forcastRemaniningTimeInMs = (expiredTimeMs * FACTOR_100 / currentCompleteProgressInPercent) - expiredTimeMs;
		final double factor = Math.abs(calculatedAuthorTimeMs / forcastRemaniningTimeInMs);
		// Below 50 percent the authored rest wins whenever it is positive; from 50 percent on, it
		// wins only while it is less than 2.5 times the forecast.
		final boolean useAuthoredTotalTime = ((calculatedAuthorTimeMs > 0)
		        && ((currentCompleteProgressInPercent < PROGRESS_50) || (factor < FACTOR_2_5)));
		final double remainingTimeInMs;
		if (useAuthoredTotalTime) {
			remainingTimeInMs = calculatedAuthorTimeMs;
		} else {
			remainingTimeInMs = forcastRemaniningTimeInMs;
		}

		remainingTimeInSeconds = Math.round(remainingTimeInMs / FACTOR_1000);
	}

	private void updateRemainingTimeInProgressInStagnation(final int currentCompleteProgressInPercent) {
		if (currentCompleteProgressInPercent < PROGRESS_90) {
			updateRemainingTimeInProgress(currentCompleteProgressInPercent);
		} else {
			determineRemainingTimeGreater90Percent();
		}
	}

	/**
	 * At 90 percent or more, a stalled job keeps counting down and, at 1 second, switches to a
	 * share of the elapsed time capped at five minutes. With a budget, 1000000 ms elapsed gives
	 * 150 s, and 3000000 ms gives 450 s, capped to 300.
	 */
	private void determineRemainingTimeGreater90Percent() {
		if (remainingTimeInSeconds > 1) {
			remainingTimeInSeconds--;
		} else {
			final double remainingTimeSeconds = calulateForecastOfRemainingTime();
			final double limitedRemainingTimeSeconds = remainingTimeSeconds > FIVE_MIN ? (double) FIVE_MIN : remainingTimeSeconds;
			remainingTimeInSeconds = Math.round(limitedRemainingTimeSeconds);
		}
	}

	private double calulateForecastOfRemainingTime() {
		final long calculateExpiredTime = calculateExpiredTime();
		final long remainingTimeMs;

		// forecast as a share of the elapsed time, smaller when a total time is authored
		if (remainingTotalTimeInSeconds > 0) {
			remainingTimeMs = (long) (calculateExpiredTime * 0.15);
		} else {
			remainingTimeMs = (long) (calculateExpiredTime * 0.25);
		}

		final double remainingTimeSeconds = remainingTimeMs / FACTOR_1000;
		return remainingTimeSeconds;
	}

	private boolean checkUpdateRemainingTimeStagnation(final int currentCompleteProgressInPercent) {
		final boolean isInStagnationMode = progressStagnationProvider.detectStagnationMode(currentCompleteProgressInPercent);
		// The counter is bumped here and again in checkResetStagnationIndex. While stalled, it
		// reads 0 on the first call, which recomputes, then climbs by two per call until it
		// reaches the limit on the sixth call and is reset, so the seventh call recomputes again.
		if (isInStagnationMode && stagnationUpdateIndex++ == 0) {
			return true;
		} else {
			if (checkResetStagnationIndex(isInStagnationMode)) {
				resetStagnationIndex();
			}
			return false;
		}
	}

	private boolean checkResetStagnationIndex(final boolean isInStagnationMode) {
		final boolean reachedStagnationLimit = isInStagnationMode && stagnationUpdateIndex++ >= STAGNATION_LIMIT;
		// Leaving stagnation with a nonzero counter also resets it, so the next stall recomputes
		// at once.
		final boolean droppedOutOfStagnationMode = !isInStagnationMode && stagnationUpdateIndex > PROGRESS_0;
		if (reachedStagnationLimit || droppedOutOfStagnationMode) {
			return true;
		}

		return false;
	}

	private void resetStagnationIndex() {
		stagnationUpdateIndex = 0;
	}

	private long calculateExpiredTime() {
		final long actualTime = SystemTime.millisForTimeCalculations();
		logger.debug(getTitle(), "End nanoTime in ms = " + actualTime);
		final long expiredTime = actualTime - startTime;
		return expiredTime;
	}

	private long initRemainingTime(final long totalTime) {
		// Minus one marks a missing or non-positive total time and is returned to callers while
		// progress is still 0.
		if (totalTime <= PROGRESS_0) {
			logger.warn(getTitle(), "Total time for Download not available");
			return -PROGRESS_1;
		} else {
			logger.debug(getTitle(), "TotalTime available = " + totalTime);
			return totalTime;
		}
	}

	private int calculateUpdateRange(final long totalTime) {
		final boolean isTotalTimeAuthored = totalTime > PROGRESS_0;
		if (isTotalTimeAuthored) {
			return PROGRESS_5;
		} else {
			return PROGRESS_1;
		}
	}

	private String getTitle() {
		return getClass().getSimpleName() + " [" + diogenesName + "]";
	}

}
