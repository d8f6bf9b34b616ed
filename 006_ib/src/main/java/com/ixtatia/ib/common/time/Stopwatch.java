/*
 * Takes two monotonic readings and formats their difference; start must come first, because a
 * watch that was never started measures from zero.
 */
package com.ixtatia.ib.common.time;

import org.apache.commons.lang.time.DurationFormatUtils;

/**
 * Measures the time between start and stop on the monotonic clock.
 */
public final class Stopwatch {

	private long startMillis;
	private long stopMillis;

	public Stopwatch start() {
		startMillis = SystemTime.millisForTimeCalculations();
		// Setting stop equal to start makes a read before stop show 0:00:00.000 and not a stale
		// earlier value.
		stopMillis = startMillis;
		return this;
	}

	public Stopwatch stop() {
		stopMillis = SystemTime.millisForTimeCalculations();
		return this;
	}

	/**
	 * @return the measured time as H:mm:ss.SSS
	 */
	public String getDurationAsFormattedString() {
		return DurationFormatUtils.formatDurationHMS(stopMillis - startMillis);
	}
}
