/*
 * Decides whether bandwidth is sufficient. Each call feeds a sample into the supplied calculator
 * and, after an optional 35-second warm-up counted from the first call, compares the calculator's
 * average with a fixed minimum. During warm-up every sample is reported as ok but is still
 * recorded, so the average already has history when real checks begin.
 */
package com.ixtatia.ib.vp.xus;

public class MinimumAverageBandwidthChecker {

	enum Warmup {
		WITH_WARMUP, WITHOUT_WARMUP;
	}

	private long startTime;
	/**
	 * One Mbit is counted as 128 * 1024 bytes, so 26 Mbit/s is 3,407,872 bytes/s, which
	 * BandwidthConverter turns back into exactly 26.
	 */
	public static final double MBIT_SEC_26_AS_BYTES_PER_SECOND = 26.0D * 128.0D * 1024.0D;
	public static final double MBIT_SEC_6_AS_BYTES_PER_SECOND = 6.0D * 128.0D * 1024.0D;
	/** Warm-up duration in seconds. */
	private static final int INITIALIZATION_TIME = 35;
	private final double minimumBandwidthInBytesPerSec;
	private final Warmup warmupConfig;
	private final AverageBandwidthCalculator averageBandwidthCalculator;
	
	public MinimumAverageBandwidthChecker(final AverageBandwidthCalculator averageBandwidthCalculator) {
		this(MBIT_SEC_26_AS_BYTES_PER_SECOND, Warmup.WITH_WARMUP, averageBandwidthCalculator);
	}

	public MinimumAverageBandwidthChecker(final double minimumBandwidthInBytesPerSec, final Warmup warmupConfig, final AverageBandwidthCalculator bandwidthCalculator) {
		this.minimumBandwidthInBytesPerSec = minimumBandwidthInBytesPerSec;
		this.warmupConfig = warmupConfig;
		this.averageBandwidthCalculator = bandwidthCalculator;
	}

	public boolean isBandwidthOk(final double currentBandwidth) {		
		this.averageBandwidthCalculator.addBandwidth(currentBandwidth);
		// A startTime of 0 means no check has happened yet; the clock starts at the first check,
		// not at construction.
		if (this.startTime == 0L) {
			this.startTime = System.currentTimeMillis();
		}
		// The bound is inclusive: a check exactly 35,000 ms after the first one is still inside
		// the warm-up and returns true.
		if (warmupConfig == Warmup.WITH_WARMUP && (System.currentTimeMillis() - this.startTime) <= INITIALIZATION_TIME * 1000L) {
			return true;
		}
		// After the warm-up phase the average is compared against the minimum
		return isBandwidthOk();
	}

	private boolean isBandwidthOk() {
		if (getCurrentBandwidthInBytesPerSec() >= minimumBandwidthInBytesPerSec) {
			return true;
		}
		return false;
	}
	
	public double getCurrentBandwidthInBytesPerSec() {
		return this.averageBandwidthCalculator.getAverageBandwidthInBytesPerSec();
	}
	
	public double getMinimumBandwidthInBytesPerSec(){
		return this.minimumBandwidthInBytesPerSec;
	}
}
