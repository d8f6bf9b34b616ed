/*
 * Decides whether the averaged bandwidth meets a minimum. Each call feeds the sample to the
 * calculator and starts a clock on the first call. With warmup, it reports success for the first
 * 35 seconds; after that it compares the average with the minimum.
 */
package com.ixtatia.ib.vp.rds;

public class MinimumAverageBandwidthChecker {

  enum Warmup {
    WITH_WARMUP, WITHOUT_WARMUP;
  }

  private long startTime;

  /**
   * 3328 kB/s is 3407872 bytes/s, which converts to 26 Mbit/s; 768 kB/s likewise gives 6 Mbit/s.
   */
  public static final double MBIT_SEC_26_AS_BYTES_PER_SECOND = BandwidthConverter
      .kbytesSecToBytesSec(3328);
  public static final double MBIT_SEC_6_AS_BYTES_PER_SECOND = BandwidthConverter
      .kbytesSecToBytesSec(768);
  private static final int INITIALIZATION_TIME = 35;

  private final double minimumBandwidthInBytesPerSec;
  private final Warmup warmupConfig;

  private final AverageBandwidthCalculator averageBandwidthCalculator;

  public MinimumAverageBandwidthChecker(
      AverageBandwidthCalculator averageBandwidthCalculator) {
    this(MBIT_SEC_26_AS_BYTES_PER_SECOND, Warmup.WITH_WARMUP, averageBandwidthCalculator);
  }

  public MinimumAverageBandwidthChecker(double minimumBandwidthInBytesPerSec, Warmup warmupConfig,
      AverageBandwidthCalculator bandwidthCalculator) {
    this.minimumBandwidthInBytesPerSec = minimumBandwidthInBytesPerSec;
    this.warmupConfig = warmupConfig;
    averageBandwidthCalculator = bandwidthCalculator;
  }

  public boolean isBandwidthOk(double currentBandwidth) {
    // The sample is added even during warmup, so early readings still count toward later averages.
    averageBandwidthCalculator.addBandwidth(currentBandwidth);

    if (startTime == 0) {
      startTime = System.currentTimeMillis();
    }

    // The clock starts at the first call, not at construction; with the 35-second warmup, a call
    // 20 seconds later still returns true.
    if (warmupConfig == Warmup.WITH_WARMUP
        && (System.currentTimeMillis() - startTime) <= (INITIALIZATION_TIME * 1000)) {
      return true;
    } else {
      return isBandwidthOk();
    }
  }

  private boolean isBandwidthOk() {
    // An average exactly equal to the minimum passes.
    if (getCurrentBandwidthInBytesPerSec() >= minimumBandwidthInBytesPerSec) {
      return true;
    } else {
      return false;
    }
  }

  public double getCurrentBandwidthInBytesPerSec() {
    return averageBandwidthCalculator.getAverageBandwidthInBytesPerSec();
  }

  public double getMinimumBandwidthInBytesPerSec() {
    return minimumBandwidthInBytesPerSec;
  }
}
