/*
 * Fixes a wall-clock cut-off at construction: a count of days or hours is scaled to milliseconds
 * by the Times factors and subtracted from now.
 */
package com.ixtatia.ib.common.time;

/**
 * An age measured back from the moment of creation. Its timestamp is the wall-clock time that
 * lies the given delta before that moment; anything last changed before it is older than the age.
 */
public final class Age implements Times {

	private final long timestamp;

	private Age(long deltaMillis) {
		// A negative delta gives a timestamp in the future, and the value never moves after
		// construction.
		this.timestamp = SystemTime.wallClockMillis() - deltaMillis;
	}

	/**
	 * Example: 4 days gives the wall-clock time exactly 96 hours before now.
	 */
	public static Age fromDeltaInDays(long days) {
		return new Age(days * MILLIS_PER_DAY);
	}

	public static Age fromDeltaInHours(long hours) {
		return new Age(hours * MILLIS_PER_HOUR);
	}

	/**
	 * @return wall-clock milliseconds, fixed when this age was created
	 */
	public long getTimestamp() {
		return timestamp;
	}
}
