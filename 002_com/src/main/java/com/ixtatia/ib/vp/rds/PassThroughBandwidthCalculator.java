/*
 * Keeps only the most recent bandwidth sample, so the average and the last-added value are always
 * the same number, and both are 0.0 until the first sample is added.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.AverageBandwidthCalculator;

/**
 * Calculator that only uses the current bandwidth
 */
public class PassThroughBandwidthCalculator implements AverageBandwidthCalculator {

  private double currentBandwidth;

  @Override
  public void addBandwidthInBytesPerSecond(double bytesPerSecond) {
    this.currentBandwidth = bytesPerSecond;
  }

  @Override
  public double getAverageBandwidthInBytesPerSec() {
    return currentBandwidth;
  }

  @Override
  public double getLastAddedBandwidthInBytesPerSec() {
    return currentBandwidth;
  }
}
