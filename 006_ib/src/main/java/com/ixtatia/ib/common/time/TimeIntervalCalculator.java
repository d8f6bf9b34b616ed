/*
 * Derives a log interval from an expected duration with one clamped division.
 */
package com.ixtatia.ib.common.time;

import java.util.concurrent.TimeUnit;

/**
 * Interval for repeated log lines about a running process, derived from its duration.
 */
public final class TimeIntervalCalculator {

	/** A process is reported about ten times over its duration. */
	private static final long PARTS = 10L;

	private static final long MIN_INTERVAL_MILLIS = 1000L;

	private TimeIntervalCalculator() {
	}

	/**
	 * @return a tenth of the given duration in milliseconds, at least one second
	 */
	public static long defaultIntervalFrom(long duration, TimeUnit unit) {
		// Two minutes give 120000 / 10 = 12000 ms; five seconds give 500, which is raised to 1000.
		return Math.max(MIN_INTERVAL_MILLIS, unit.toMillis(duration) / PARTS);
	}
}
