/*
 * Counts down from an authored time given in minutes and ignores the progress argument. For
 * example, 3 becomes 3 * 60 + 1 = 181 seconds, so the first call returns 180 and each later call
 * returns one less until 0. A non-positive authored time yields -1, which never changes because
 * the decrement only runs above zero.
 */
package com.ixtatia.ib.flash.util.progress;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * Class to calculate a static, predefined remaining time.
 */
public class RemainingTimeProviderSimple extends RemainingTimeProviderBase implements RemainingTimeProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(RemainingTimeProviderSimple.class);

	/**
	 * Constructor to initiate the remaining time calculation.
	 *
	 * @param authoredTime
	 *            long
	 */
	public RemainingTimeProviderSimple(final long authoredTime) {
		this.remainingTimeInSeconds = initRemainingTime(authoredTime);
	}

	@Override
	public long calculateRemainingTime(final int currentCompleteProgressInPecent) {
		if (remainingTimeInSeconds > 0) {
			remainingTimeInSeconds--;
		}
		return remainingTimeInSeconds;
	}

	private long initRemainingTime(final long authoredTime) {
		if (authoredTime <= 0) {
			logger.error("Authored time for download not available");
			return -1;
		} else {
			logger.debug("Authored time for download available = " + authoredTime);
			return authoredTime * FACTOR_60 + 1;
		}
	}
}
