/*
 * Estimates copy bandwidth as the median of the most recent 250 bytes-per-second samples, which
 * are kept in a FIFO queue.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

import com.ixtatia.ib.common.util.Median;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Queue;

class MedianBandwidth {
	private static final int MAX_ENTRIES = 250;
	private final Queue<Double> bytesPerSecondValues = new ArrayDeque<>(MAX_ENTRIES);

	public void addValue(long copiedBytes, Duration elapsedTime) {
		// When the queue is full the oldest sample is removed first, so the queue never holds more
		// than MAX_ENTRIES values.
		if (bytesPerSecondValues.size() == MAX_ENTRIES) {
			bytesPerSecondValues.remove();
		}

		double bytesPerSecond = calculateBandwidth(copiedBytes, elapsedTime) ;
		bytesPerSecondValues.add(bytesPerSecond);
	}

	public Bandwidth get() {
		if (bytesPerSecondValues.isEmpty()) {
			// With no samples yet, the reported bandwidth is zero.
			return new Bandwidth(0.0);
		}
		return new Bandwidth(Median.median(bytesPerSecondValues));
	}

	private double calculateBandwidth(long copiedBytes, Duration elapsedTime) {
		// Only whole seconds count: 3000 bytes copied in 1.9 s gives 3000 / 1 = 3000.0 bytes per
		// second.
		long elapsedSeconds = elapsedTime.getSeconds();
		if (elapsedSeconds < 1) {
			return 1; // The system is too fast to produce a meaningful bandwidth
		}
		return (double) copiedBytes / elapsedSeconds;
	}
}
