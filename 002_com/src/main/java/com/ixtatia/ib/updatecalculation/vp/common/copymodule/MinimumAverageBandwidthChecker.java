package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.time.SystemTime;

/**
 * Check if the current bandwidth is okay or not using the average bandwidth.
 * The minimum accepted bandwidth is <code>minimumBandwidthInBytesPerSec</code>
 * and since we have variable bandwidth values that depend on external
 * conditions (like WLAN and so on) we will use an average bandwidth for this
 * check.
 */
public class MinimumAverageBandwidthChecker {

	/**
	 * Warmup = Without Warmup the first check of the bandwidths is more or less
	 * pointless because we just use the first bandwidth to calculate the
	 * average. Enabling warmup forces the calculation to wait some time until
	 * the average is more meaningful. It is more or less a cheap Penalty Timer
	 * Logic.
	 */
	public enum Warmup {

		/**
		 * With: Average Bandwidth is checked only after the initialization
		 * time has passed.
		 */
		WITH_WARMUP,

		/**
		 * Without: Average Bandwidth is checked immediately with first
		 * calculated average bandwidth value.
		 */
		WITHOUT_WARMUP;
	}

	private static final long MILLIS_PER_SECOND = 1000L;

	private static final int BITS_PER_MEGABIT = 1_000_000;

	/**
	 * Zero means "not started"; set from the first bandwidth check.
	 */
	private long startTime;

	/** 100 MBit/sec * 0.125 = 12,5 MByte/sec */
	private static final double INTERNAL_BANDWIDTH = BITS_PER_MEGABIT * 100 * 0.125;

	/** 26 MBit/sec * 0.125 = 3,25 MByte/sec */
	public static final double EXTERNAL_BANDWIDTH = BITS_PER_MEGABIT * 26 * 0.125;
	/**
	 * Seconds; multiplied by 1000 this gives a 60,000 ms warmup window.
	 */
	private static final int INITIALIZATION_TIME = 60;

	private final double minimumBandwidthInBytesPerSec;
	private final Warmup warmupConfig;
	private final AverageBandwidthCalculator averageBandwidthCalculator;

	/**
	 * @param minimumBandwidthInBytesPerSec
	 *            choose minimum bandwidth, hint: '90%' percent of Bandwidth are
	 *            acceptable
	 * @param warmupConfig
	 *            - {@link Warmup#WITHOUT_WARMUP} for disabling it,
	 *            {@link Warmup#WITH_WARMUP} for enabling it.
	 * @param bandwidthCalculator
	 *            computes the average bandwidth.
	 */
	public MinimumAverageBandwidthChecker(final double minimumBandwidthInBytesPerSec, final Warmup warmupConfig,
			final AverageBandwidthCalculator bandwidthCalculator) {

		this.minimumBandwidthInBytesPerSec = minimumBandwidthInBytesPerSec;
		this.warmupConfig = warmupConfig;
		averageBandwidthCalculator = bandwidthCalculator;
	}

	/**
	 * Checks whether the given bandwidth is ok.
	 * 
	 * @param currentBandwidthInBytesPerSecond
	 * @return {@code true} during warmup, if no average is known yet or if the
	 *         average bandwidth is >= the minimumBandwidth which was provided
	 *         when instantiating this checker, false otherwise.
	 */
	boolean isBandwidthOkInBytesPerSecond(final double currentBandwidthInBytesPerSecond) {

		// Samples are added even during warmup, so the average is already filled once warmup ends.
		averageBandwidthCalculator.addBandwidthInBytesPerSecond(currentBandwidthInBytesPerSecond);

		if (0 == startTime) {

			startTime = SystemTime.millisForTimeCalculations();
		}

		// With warmup, every check within 60 s of the first check passes regardless of bandwidth.
		if (Warmup.WITH_WARMUP == warmupConfig
				&& SystemTime.millisForTimeCalculations() - startTime <= INITIALIZATION_TIME * MILLIS_PER_SECOND) {

			return true;
		}

		return isBandwidthOk();
	}

	private boolean isBandwidthOk() {

		// Passes when the average is the empty-calculator marker Double.MIN_VALUE, or any average
		// under 1 byte/s.
		if (Math.abs(getCurrentBandwidthInBytesPerSec() - Double.MIN_VALUE) < 1.0) {
			return true;
		}

		// Compares the average, not the sample just passed in; for example, 3,000,000 fails
		// against a 3,250,000 minimum.
		if (getCurrentBandwidthInBytesPerSec() >= minimumBandwidthInBytesPerSec) {
			return true;
		}

		return false;
	}

	/**
	 * Will be average bandwidth calculator if the calculation which was started
	 * with {@link #isBandwidthOkInBytesPerSecond(double)} has already been
	 * called enough.
	 * 
	 * @return current average bandwidth or {@link Double#MIN_VALUE} if not
	 *         enough calculation were made yet.
	 */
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
