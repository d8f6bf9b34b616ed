package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

/**
 * Divides estimated time by 10 and returns it as sleep time. If
 * sleep time is lower than 5 seconds (or the value is to high), just returns 5
 * seconds. If the sleep time is higher than 30 seconds, returns 30 seconds.
 */
public class SleepBetweenRequestsCalculatorFrom30To5Seconds implements SleepBetweenRequestsCalculator {

	/**
	 * Used to return sleep time only between 30 and 5 seconds.
	 */
	private static final int FIVE = 5;
	private static final int FIVE_THOUSAND = 5_000;
	private static final int THIRTY = 30;
	private static final int THIRTY_THOUSAND = 30_000;

	@Override
	public long calculateMillisToSleep(final long estimatedTimeInSeconds) {

		// For example, 45 s gives 4, raised to 5, so 5,000 ms; 1200 s gives 120, capped to 30, so
		// 30,000 ms.
		long sleepTimeInSeconds = estimatedTimeInSeconds / 10;

		// Negative estimates also fall below 5. The two MAX_VALUE estimates get the minimum
		// instead of the cap.
		if (sleepTimeInSeconds < FIVE || estimatedTimeInSeconds == Long.MAX_VALUE
				|| estimatedTimeInSeconds == Integer.MAX_VALUE) {
			sleepTimeInSeconds = FIVE;

		} else if (sleepTimeInSeconds > THIRTY) {
			sleepTimeInSeconds = THIRTY;

		}

		// 5,000/5 turns seconds into milliseconds; results stay between 5,000 and 30,000.
		return Math.min(THIRTY_THOUSAND, sleepTimeInSeconds * FIVE_THOUSAND / FIVE);
	}

}
