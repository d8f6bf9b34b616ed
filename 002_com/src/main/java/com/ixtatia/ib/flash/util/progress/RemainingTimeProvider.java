package com.ixtatia.ib.flash.util.progress;

/**
 * Interface to describe the contract for a class that provides calculation of the remaining time.
 *
 */
public interface RemainingTimeProvider {

	/**
	 * Calculates the remaining time based on the current progress.
	 *
	 * @param currentCompleteProgressInPercent
	 *            {@link Integer}
	 * @return long
	 */
	public long calculateRemainingTime(int currentCompleteProgressInPercent);

}
