package com.ixtatia.ib.vp.xus;

/** Simple interface defining how to maintain the current bandwidth average. */
interface AverageBandwidthCalculator {

	/**
	 * Adds a bandwidth to be used for average calculation.
	 *
	 * @param currentBandwidth the current bandwidth
	 */
	void addBandwidth(double currentBandwidth);

	/**
	 * Returns the average bandwidth calculated over current bandwidths.
	 *
	 * @return the average bandwidth in bytes per second
	 */
	double getAverageBandwidthInBytesPerSec();

	/**
	 * Returns the last added bandwidth.
	 *
	 * @return the last added bandwidth in bytes per second
	 */
	double getLastAddedBandwidthInBytesPerSec();

}
