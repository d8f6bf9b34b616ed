/*
 * Does no averaging: both the average and the last sample return the latest value added, and 0.0
 * before any add.
 */
package com.ixtatia.ib.vp.common.copymodule;

public class PassThroughBandwidthCalculator implements AverageBandwidthCalculator {
  private double currentBandwidth;

  @Override
  public void addBandwidthInBytesPerSecond(double currentBandwidth) {
    this.currentBandwidth = currentBandwidth;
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
