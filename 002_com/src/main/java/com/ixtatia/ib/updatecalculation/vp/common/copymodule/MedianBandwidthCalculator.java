/*
 * Keeps a sliding window of at most 60 positive bandwidth samples and reports their median through
 * Median.median. It also remembers the latest sample separately, even when that sample is zero or
 * negative. An empty window yields Double.MIN_VALUE, and MinimumAverageBandwidthChecker treats
 * that value as "no average yet".
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.util.Median;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Computes the median of the last 60 bandwidth samples.
 */
public class MedianBandwidthCalculator implements AverageBandwidthCalculator {

	private static final int MAX_QUEUE_ENTRIES = 60;
	private final Queue<Double> lastBandwidthsInBytesPerSecond = new ArrayDeque<>(MAX_QUEUE_ENTRIES);
	private double lastAddedBandwidthInBytesPerSeconds;

	@Override
	public void addBandwidthInBytesPerSecond(final double currentBandwidthInBytesPerSecond) {

		// This is stored before the positivity check, so getLastAddedBandwidthInBytesPerSec also
		// reports zero or negative samples that never reach the window.
		lastAddedBandwidthInBytesPerSeconds = currentBandwidthInBytesPerSecond;

		// non-positive samples are not part of the median
		if (currentBandwidthInBytesPerSecond <= 0.0) {
			return;
		}

		// Evicting before adding keeps the size at 60 or below. With 60 entries, the oldest is
		// removed and the new sample brings the count back to 60.
		manageQueueSize(lastBandwidthsInBytesPerSecond);

		lastBandwidthsInBytesPerSecond.add(currentBandwidthInBytesPerSecond);
	}

	private void manageQueueSize(final Queue<Double> lastBandwidths) {
		if (lastBandwidths.size() == MAX_QUEUE_ENTRIES) {

			lastBandwidths.remove();
		}
	}

	/**
	 * @see #getAverageBandwidthInBytesPerSec()
	 */
	@Override
	public double getLastAddedBandwidthInBytesPerSec() {

		return lastAddedBandwidthInBytesPerSeconds;
	}
	
	/**
	 * @return median of calculated bandwidths.
	 */
	@Override
	public double getAverageBandwidthInBytesPerSec() {
		if (lastBandwidthsInBytesPerSecond.isEmpty()) {
			// Double.MIN_VALUE is the smallest positive double, not a negative number, so callers
			// must compare against it rather than test for values below zero.
			return Double.MIN_VALUE;
		}

		return Median.median(lastBandwidthsInBytesPerSecond);
	}

	@Override
	public String toString() {
		return "MedianBandwidthCalculator [lastBandwidthsInBytesPerSecond=" + lastBandwidthsInBytesPerSecond
				+ ", lastAddedBandwidthInBytesPerSeconds=" + lastAddedBandwidthInBytesPerSeconds
				+ ", getLastAddedBandwidthInBytesPerSec()=" + getLastAddedBandwidthInBytesPerSec()
				+ ", getAverageBandwidthInBytesPerSec()=" + getAverageBandwidthInBytesPerSec() + "]";
	}

}
