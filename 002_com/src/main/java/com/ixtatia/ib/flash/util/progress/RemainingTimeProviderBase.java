package com.ixtatia.ib.flash.util.progress;

/**
 * Base class for implementations of class {@link RemainingTimeProvider}.
 */
abstract class RemainingTimeProviderBase {

	/**
	 * Subclasses multiply the authored time by this to get seconds.
	 */
	protected static final int FACTOR_60 = 60;
	protected long remainingTimeInSeconds;
}
