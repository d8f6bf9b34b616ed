/*
 * Decides whether transfer bandwidth is acceptable by feeding each sample into an
 * AverageBandwidthCalculator and comparing its average against a minimum in bytes per second. With
 * WITH_WARMUP, every call during the first 60 seconds after the first call passes regardless of
 * the average. After that, or without warmup, the average must reach the minimum. The one-argument
 * constructor uses 12,500,000 bytes per second with warmup.
 */
package com.ixtatia.ib.vp.common.copymodule;

import java.util.concurrent.TimeUnit;

public class MinimumAverageBandwidthChecker {

    public enum Warmup {
        WITH_WARMUP,
        WITHOUT_WARMUP
    }

    private long startTime;
    private static final double INTERNAL_BANDWIDTH = 12_500_000d;
    public static final double EXTERNAL_BANDWIDTH = 3_250_000d;
    // Warmup time in seconds during which every bandwidth is accepted.
    private static final int INITIALIZATION_TIME = 60;
    private final double minimumBandwidthInBytesPerSec;
    private final Warmup warmupConfig;
    private final AverageBandwidthCalculator averageBandwidthCalculator;

    public MinimumAverageBandwidthChecker(AverageBandwidthCalculator averageBandwidthCalculator) {
        this(INTERNAL_BANDWIDTH, Warmup.WITH_WARMUP, averageBandwidthCalculator);
    }

    public MinimumAverageBandwidthChecker(double minimumBandwidthInBytesPerSec, Warmup warmupConfig,
                AverageBandwidthCalculator averageBandwidthCalc) {
        this.minimumBandwidthInBytesPerSec = minimumBandwidthInBytesPerSec;
        this.warmupConfig = warmupConfig;
        this.averageBandwidthCalculator = averageBandwidthCalc;
    }

    public boolean isBandwidthOkInBytesPerSecond(double currentBandwidthInBytesPerSecond) {
        // Always update the averageBandwidthCalc, even if it does not currently validate, to stay up to date
        averageBandwidthCalculator.addBandwidthInBytesPerSecond(currentBandwidthInBytesPerSecond);

        // startTime 0 means not yet started, so the clock starts on the first check, not at
        // construction.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        // Example: a check 60,000 ms after the first still passes, while one at 60,001 ms is
        // judged by the average.
        if (warmupConfig == Warmup.WITH_WARMUP
            && (System.currentTimeMillis() - startTime) <= TimeUnit.SECONDS.toMillis(INITIALIZATION_TIME)) {
            return true;
        } else {
            return isBandwidthOk();
        }
    }

    private boolean isBandwidthOk() {
        // An average within 1.0 of Double.MIN_VALUE, which the median calculator returns when it
        // holds no samples, counts as OK, so an empty window never fails the check.
        if (Math.abs(getCurrentBandwidthInBytesPerSec() - Double.MIN_VALUE) < 1.0) {
            return true;
        } else {
            if (getCurrentBandwidthInBytesPerSec() >= minimumBandwidthInBytesPerSec) {
                return true;
            } else {
                return false;
            }
        }
    }

    public double getCurrentBandwidthInBytesPerSec() {
        return averageBandwidthCalculator.getAverageBandwidthInBytesPerSec();
    }

    public double getMinimumBandwidthInBytesPerSec() {
        return minimumBandwidthInBytesPerSec;
    }

    @Override
    public String toString() {
        return "MinimumAverageBandwidthChecker [minimumBandwidthInBytesPerSec=" + minimumBandwidthInBytesPerSec
            + ", averageBandwidthCalculator=" + averageBandwidthCalculator + "]";
    }
}
