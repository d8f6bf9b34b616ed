/*
 * Reports the median of the recent sample window as the average; an empty window yields
 * Double.MIN_VALUE, the smallest positive double.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.util.Median;

public class MedianBandwidthCalculator extends AbstractAverageBandwidthCalculator {

	/** {@inheritDoc} */
	@Override
	public double getAverageBandwidthInBytesPerSec() {
		if (lastBandwidths.isEmpty()) {
			return Double.MIN_VALUE;
		}
		return Median.median(lastBandwidths);
	}
}
