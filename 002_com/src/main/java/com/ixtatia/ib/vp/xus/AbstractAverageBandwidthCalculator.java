/*
 * Keeps up to the 60 most recent bandwidth samples in a queue for subclasses to average, and
 * separately remembers the very last sample.
 */
package com.ixtatia.ib.vp.xus;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class AbstractAverageBandwidthCalculator implements AverageBandwidthCalculator {

	private static final int MAX_QUEUE_ENTRIES = 60;
	protected final Queue<Double> lastBandwidths = new ArrayDeque<>(MAX_QUEUE_ENTRIES);
	private double lastAddedBandwidth;

	AbstractAverageBandwidthCalculator() {
		// Nothing to do here ...
	}

	/** {@inheritDoc} */
	@Override
	public void addBandwidth(final double currentBandwidth) {
		lastAddedBandwidth = currentBandwidth;
		// Eviction runs before the add, so the queue never exceeds 60 entries; the 61st sample
		// first drops the oldest one.
		manageQueueSize(lastBandwidths);
		lastBandwidths.add(currentBandwidth);
	}
	
	/** Drops the oldest entry once the queue is full. */
	private void manageQueueSize(final Queue<Double> lastBandwidths) {
		if (lastBandwidths.size() == MAX_QUEUE_ENTRIES) {
			lastBandwidths.remove();
		}
	}

	/** {@inheritDoc} */
	@Override
	public double getLastAddedBandwidthInBytesPerSec() {
		return lastAddedBandwidth;
	}

}
