package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

/**
 * Defines the abstract way, in order to calculate the amount of time to sleep,
 * in order to save bandwidth and decrease the load rate of the service.
 * <p>
 * Example:
 * <ul>
 * <li>estimation of 45 seconds, the returned value would be 5000 milliseconds.
 * <li>estimation of 1200 seconds, the returned value would be 30000
 * milliseconds.
 * </ul>
 * 
 *
 */
public interface SleepBetweenRequestsCalculator {

	/**
	 * Calculates the milliseconds to sleep between XUS2 request, with respect to
	 * the given estimated time.
	 * 
	 * @param estimatedTimeInSeconds
	 * @return time to sleep
	 */
	long calculateMillisToSleep(long estimatedTimeInSeconds);
}
