/*
 * Contract for feeding bandwidth samples and reading the averaged and latest values in bytes per
 * second.
 */
package com.ixtatia.ib.vp.rds;

interface AverageBandwidthCalculator {

  void addBandwidth(double currentBandwidth);

  double getAverageBandwidthInBytesPerSec();

  double getLastAddedBandwidthInBytesPerSec();

}
