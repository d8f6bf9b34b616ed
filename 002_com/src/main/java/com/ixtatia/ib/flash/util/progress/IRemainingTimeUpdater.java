package com.ixtatia.ib.flash.util.progress;

/**
 * Interface to notify the remaining time during flash programming
 * 
 * 
 */
interface IRemainingTimeUpdater {
    /**
     * update the remaining time
     * 
     * @param diogenesName
     *            the Diogenes name
     * @param remainingTime
     *            the remaining time
     */
    void updateRemainingTime(String diogenesName, long remainingTime);
}
