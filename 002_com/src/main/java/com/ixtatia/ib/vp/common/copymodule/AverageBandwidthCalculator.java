/*
 * Contract for collecting bandwidth samples in bytes per second and reporting their average and
 * the most recently added sample.
 */
package com.ixtatia.ib.vp.common.copymodule;

public interface AverageBandwidthCalculator {

    double getAverageBandwidthInBytesPerSec();

    void addBandwidthInBytesPerSecond(double bandwidthInBytesPerSecond);

    double getLastAddedBandwidthInBytesPerSec();
}
