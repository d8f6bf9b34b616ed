/*
 * Immutable duration in whole seconds that orders, compares and hashes by that single value, so
 * equal seconds mean equal objects.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import java.util.Objects;

public class EstimatedTime implements Comparable<EstimatedTime> {

	private final long estimatedTimeInSeconds;

	public EstimatedTime(final long estimateTimeInSecondsToComplete) {
		super();
		// Negative inputs are clamped to zero, so -5 becomes 0 and every instance holds at least
		// 0.
		this.estimatedTimeInSeconds = Math.max(estimateTimeInSecondsToComplete, 0);
	}

	public long getEstimatedTimeInSeconds() {
		return estimatedTimeInSeconds;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !Objects.equals(getClass(), o.getClass())) {
			return false;
		}
		final EstimatedTime that = (EstimatedTime) o;
		if (estimatedTimeInSeconds != that.estimatedTimeInSeconds) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits of the long, yet equal values still give equal
		// hashes.
		return (int) estimatedTimeInSeconds;
	}

	@Override
	public int compareTo(final EstimatedTime otherObject) {
		return Long.compare(this.getEstimatedTimeInSeconds(), otherObject.getEstimatedTimeInSeconds());
	}

	@Override
	public String toString() {
		return "EstimatedTime{" +
				"estimatedTimeInSeconds=" + estimatedTimeInSeconds +
				'}';
	}
}
