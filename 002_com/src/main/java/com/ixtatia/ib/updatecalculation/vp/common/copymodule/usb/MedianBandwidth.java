/*
 * Keeps the latest 250 byte-per-second samples and reports their median as a Bandwidth.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import com.ixtatia.ib.common.util.Median;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Queue;

class MedianBandwidth {
	private static final int MAX_ENTRIES = 250;

	private final Queue<Double> bytesPerSecondValues = new ArrayDeque<Double>( MAX_ENTRIES );

	public void addValue(long copiedBytes, Duration elapsedTime) {
		// When the queue is full, the oldest sample is dropped first, so it never grows past
		// MAX_ENTRIES.
		if( bytesPerSecondValues.size() == MAX_ENTRIES ) {
			bytesPerSecondValues.remove();
		}

		double bytesPerSecond = calculateBandwidth( copiedBytes, elapsedTime );
		bytesPerSecondValues.add( bytesPerSecond );
	}

	public Bandwidth get() {
		if( bytesPerSecondValues.isEmpty() ) {
			return new Bandwidth( 0 );
		}

		return new Bandwidth( Median.median( bytesPerSecondValues ) );
	}

	private double calculateBandwidth(long copiedBytes, Duration elapsedTime ) {
		long elapsedSeconds = elapsedTime.getSeconds();
		// Under one whole second the rate is recorded as 1 byte per second. Later, 3,000,000 bytes
		// after 2 seconds give 1,500,000.
		if( elapsedSeconds < 1 ) {
			return 1;
		}
		return (double) copiedBytes / elapsedSeconds;
	}
}
