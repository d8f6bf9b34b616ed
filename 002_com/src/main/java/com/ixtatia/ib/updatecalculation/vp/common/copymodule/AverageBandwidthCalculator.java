package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

/**
 * 
 * Calculates the average bandwidth between a fixed beginning and an end point.
 *
 */
public interface AverageBandwidthCalculator {

	/**
	 * Adds a bandwidth sample
	 */
	public void addBandwidthInBytesPerSecond(double bandwidthInBytesPerSecond);
	
	/**
	 * Calculates the average bandwidth of all previously added samples
	 */
	public double getAverageBandwidthInBytesPerSec();
	
	/**
	 * Returns the most recent sample passed to addBandwidthInBytesPerSecond, not the average of
	 * all samples.
	 */
	public double getLastAddedBandwidthInBytesPerSec();
}
