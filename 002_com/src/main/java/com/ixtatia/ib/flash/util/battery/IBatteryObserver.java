package com.ixtatia.ib.flash.util.battery;

/**
 * start schedules periodic voltage reads, and the set listener receives the status on every read.
 * stop assumes start was called first.
 */
public interface IBatteryObserver {
    
    /**
     * starts the observation
     */
    void start();
    
    /**
     * ends the observation
     */
    void stop();
    
    /**
     * sets the given {@link IBatteryStatusListener} to observe the current battery status.
     * 
     * @param batteryStatusListener
     *            the listener to be notified about current battery status changes
     */
    void addBatteryStatusListener(IBatteryStatusListener batteryStatusListener);
    
    /**
     * removes the battery status listener.
     */
    void removeBatteryStatusListener();
    
}
