/*
 * Immutable, comparable duration in whole seconds, clamped at zero, with value equality.
 */
package com.ixtatia.ib.vp.xus;

import java.util.Objects;

public class EstimatedTime implements Comparable<EstimatedTime>{

	private final long estimatedTimeInSeconds;

	/**
	 * Negative estimates are stored as 0, so new EstimatedTime(-5) equals new EstimatedTime(0).
	 */
	public EstimatedTime(long estimateTimeInSecondsToComplete) {
		this.estimatedTimeInSeconds = Math.max(estimateTimeInSecondsToComplete, 0L);
	}

	public long getEstimatedTimeInSeconds() {
		return estimatedTimeInSeconds;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Equality requires exactly the same runtime class, so a subclass instance never equals a
		// plain EstimatedTime holding the same seconds.
		if (o == null || !Objects.equals(getClass(),o.getClass())) return false;
		EstimatedTime other = (EstimatedTime) o;
		if (this.estimatedTimeInSeconds == other.estimatedTimeInSeconds) return true;
		return false;
	}

	@Override
	public int hashCode() {
		// Truncating the long to int still gives equal values equal hashes.
		return (int) estimatedTimeInSeconds;
	}

	@Override
	public int compareTo(EstimatedTime other) {
		return Long.compare(this.getEstimatedTimeInSeconds(), other.getEstimatedTimeInSeconds());
	}

	@Override
	public String toString() {
		return "EstimatedTime{" +
				"estimatedTimeInSeconds=" + estimatedTimeInSeconds +
				'}';
	}
}
