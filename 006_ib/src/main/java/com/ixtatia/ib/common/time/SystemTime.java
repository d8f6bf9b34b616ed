/*
 * Wraps System.currentTimeMillis and System.nanoTime so that every clock read goes through one
 * static method.
 */
package com.ixtatia.ib.common.time;

/**
 * The one place the program reads the clock. Durations are measured with the monotonic clock,
 * points in time with the wall clock.
 */
public final class SystemTime {

	private static final long NANOS_PER_MILLI = 1_000_000L;

	private SystemTime() {
	}

	/**
	 * Wall clock in milliseconds since 1970-01-01 UTC, for timestamps and dates.
	 */
	public static long wallClockMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * Monotonic milliseconds, unaffected by clock changes. Only the difference of two values
	 * means anything; a single value is no point in time.
	 */
	public static long millisForTimeCalculations() {
		// Integer division truncates, so 2,999,999 ns gives 2 ms, and a difference of two
		// millisecond values can be one off the true nanosecond difference.
		return nanosForTimeCalculations() / NANOS_PER_MILLI;
	}

	/**
	 * Monotonic nanoseconds; only the difference of two values means anything.
	 */
	public static long nanosForTimeCalculations() {
		return System.nanoTime();
	}
}
