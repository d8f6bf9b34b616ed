/*
 * Reports the median of the sampled window as the average bandwidth.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.util.Median;

public class MedianBandwidthCalculator extends AbstractAverageBandwidthCalculator {

  @Override
  public double getAverageBandwidthInBytesPerSec() {
    if (lastBandwidths.isEmpty()) {
      // With no samples it returns the smallest positive double, which fails any positive minimum
      // check.
      return Double.MIN_VALUE;
    }
    return Median.median(lastBandwidths);
  }

}
