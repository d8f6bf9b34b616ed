package com.ixtatia.ib.vp.common.copymodule;

/**
 * Strategies to calculate how long we wait between two consecutive requests to the XusWs REST API.
 */
public interface SleepBetweenRequestsCalculator {
    /**
     * calculate sleep time in ms based on the given estimation in seconds
     * 
     * @param estimatedTimeInSeconds in seconds
     * 
     * @return time in ms to sleep between requests to XusWs
     */
    long calculateMillisToSleep(long estimatedTimeInSeconds);
}
