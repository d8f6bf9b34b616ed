/*
 * Immutable remaining-time estimate in seconds, ordered and compared by that value.
 */
package com.ixtatia.ib.vp.rds;

import java.util.Objects;

public class EstimatedTime implements Comparable<EstimatedTime> {


    private final long estimatedTimeInSeconds;


    public EstimatedTime(long estimateTimeInSecondsToComplete) {
        // Negative input is clamped, so -5 is stored as 0.
        this.estimatedTimeInSeconds = Math.max(estimateTimeInSecondsToComplete, 0);
    }

    public long getEstimatedTimeInSeconds() {
        return estimatedTimeInSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !Objects.equals(getClass(), o.getClass())) return false;
        final EstimatedTime other = (EstimatedTime) o;
        return estimatedTimeInSeconds == other.estimatedTimeInSeconds;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits, but equal values still hash alike, which is all the
        // contract with equals needs.
        return (int) estimatedTimeInSeconds;
    }

    @Override
    public int compareTo(EstimatedTime other) {
        return Long.compare(getEstimatedTimeInSeconds(), other.getEstimatedTimeInSeconds());
    }

    @Override
    public String toString() {
        return "EstimatedTime{" +
                "estimatedTimeInSeconds=" + estimatedTimeInSeconds +
                '}';
    }
}
