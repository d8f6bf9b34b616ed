/*
 * Calculator with no history: the average and the last-added value are both the most recent
 * sample, 0.0 before any sample is added.
 */
package com.ixtatia.ib.vp.xus;

public class PassThroughBandwidthCalculator implements AverageBandwidthCalculator {

	private double currentBandwidth;
	
	/** {@inheritDoc} */
	@Override
	public void addBandwidth(final double currentBandwidth) {
		this.currentBandwidth = currentBandwidth;
	}

	/** {@inheritDoc} */
	@Override
	public double getAverageBandwidthInBytesPerSec() {
		return currentBandwidth;
	}

	/** {@inheritDoc} */
	@Override
	public double getLastAddedBandwidthInBytesPerSec() {
		return currentBandwidth;
	}

}
