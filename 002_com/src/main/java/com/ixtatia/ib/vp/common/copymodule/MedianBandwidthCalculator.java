/*
 * Keeps a rolling window of the latest 60 positive bandwidth samples and reports their median,
 * while separately remembering the very last sample even if it was zero or negative. Each add
 * evicts the oldest sample once the window is full, before appending, so the deque never exceeds
 * 60 entries.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.util.Median;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * @see AverageBandwidthCalculator
 */
public class MedianBandwidthCalculator implements AverageBandwidthCalculator {

    // Only the latest 60 positive bandwidths are kept for the median.
    private static final int MAX_QUEUE_ENTRIES = 60;
    protected final Queue<Double> lastBandwidthsInBytesPerSecond = new ArrayDeque<Double>(MAX_QUEUE_ENTRIES);
    private double lastAddedBandwidthInBytesPerSeconds;

    @Override
    public void addBandwidthInBytesPerSecond(double currentBandwidthInBytesPerSecond) {

        lastAddedBandwidthInBytesPerSeconds = currentBandwidthInBytesPerSecond;

        // Zero or negative samples update the last-added value but never enter the median window.
        if (currentBandwidthInBytesPerSecond <= 0) {
            return;
        }

        // Eviction happens before the add: the 61st positive sample removes the first one.
        manageQueueSize(lastBandwidthsInBytesPerSecond);
        lastBandwidthsInBytesPerSecond.add(currentBandwidthInBytesPerSecond);
    }

    private void manageQueueSize(Queue<Double> lastBandwidths) {
        if (lastBandwidths.size() == MAX_QUEUE_ENTRIES) {
            lastBandwidths.remove();
        }
    }

    @Override
    public double getLastAddedBandwidthInBytesPerSec() {
        return lastAddedBandwidthInBytesPerSeconds;
    }

    @Override
    public double getAverageBandwidthInBytesPerSec() {
        if (lastBandwidthsInBytesPerSecond.isEmpty()) {
            // Double.MIN_VALUE, the smallest positive double, signals that no samples exist yet;
            // MinimumAverageBandwidthChecker treats values within 1.0 of it as passing.
            return Double.MIN_VALUE;
        } else {
            return Median.median(lastBandwidthsInBytesPerSecond);
        }
    }

    @Override
    public String toString() {
        return "MedianBandwidthCalculator [lastBandwidthsInBytesPerSecond="
                + lastBandwidthsInBytesPerSecond
                + ", lastAddedBandwidthInBytesPerSeconds="
                + lastAddedBandwidthInBytesPerSeconds
                + ", getLastAddedBandwidthInBytesPerSec()="
                + getLastAddedBandwidthInBytesPerSec()
                + ", getAverageBandwidthInBytesPerSec()=" + getAverageBandwidthInBytesPerSec() + "]";
    }

}
