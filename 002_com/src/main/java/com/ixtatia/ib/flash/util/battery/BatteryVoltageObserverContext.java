/*
 * Holds the voltage bounds, the voltage source and at most one listener, all shared between the
 * observer and its timer thread. It builds the checker and the timer thread name, and it forwards
 * readings and status notifications.
 */
package com.ixtatia.ib.flash.util.battery;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.BatteryVoltageChecker;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The context holds all relevant battery voltage data and the current battery voltage, referred from a given {@link IBatteryVoltageAdapter}.
 */
class BatteryVoltageObserverContext {
    
    private static final IBProtocol logger = IBProtocol.getLogger(BatteryVoltageObserverContext.class);
    
    /**
     * Milliseconds, as passed to Timer.scheduleAtFixedRate: the first check comes half a second
     * after start, then one follows every second.
     */
    private static final long TIMER_DELAY = 500;
    private static final long TIMER_PERIOD = 1000;
    
    /**
     * A single slot, not a list: adding a listener replaces any earlier one, and removing clears
     * it no matter which listener was added.
     */
    private IBatteryStatusListener batteryStatusListener;
    private final float minimumTolerableChargerVoltage;
    private final float maxTolerableBatteryVoltage;
    private final IBatteryVoltageAdapter batteryVoltageAdapter;
    
    public BatteryVoltageObserverContext(float minimumTolerableChargerVoltage, float maxTolerableBatteryVoltage, IBatteryVoltageAdapter batteryVoltageAdapter) {
        this.minimumTolerableChargerVoltage = minimumTolerableChargerVoltage;
        this.maxTolerableBatteryVoltage = maxTolerableBatteryVoltage;
        this.batteryVoltageAdapter = batteryVoltageAdapter;
    }
    
    float getMinimumTolerableChargerVoltage() {
        return minimumTolerableChargerVoltage;
    }
    
    float getMaxTolerableBatteryVoltage() {
        return maxTolerableBatteryVoltage;
    }
    
    public long getTimerDelay() {
        return TIMER_DELAY;
    }
    
    public long getTimerPeriod() {
        return TIMER_PERIOD;
    }
    
    public BatteryVoltageChecker createBatteryVoltageChecker() {
        // Each call creates a new checker; the observer asks for one only once, in its
        // constructor.
        return new BatteryVoltageChecker(getMinimumTolerableChargerVoltage(), getMaxTolerableBatteryVoltage());
    }
    
    public String createIbTimerThreadName(String threadName) {
        return ThreadUtil.createIbTimerThreadName(threadName);
    }
    
    /**
     * Exceptions from the source pass through unchanged.
     */
    public float getCurrentBatteryVoltage() throws ControlFlowException {
        return batteryVoltageAdapter.getCurrentBatteryVoltage();
    }
    
    public void notifyBatteryStatus(BatteryVoltageChecker.BatteryStatus batteryStatus, float currentBatteryVoltageValue) {
        // With no listener set, each tick's reading is only debug-logged.
        if (batteryStatusListener != null) {
            batteryStatusListener.notifyBatteryStatus(batteryStatus, currentBatteryVoltageValue);
        } else {
            logger.debug("no battery status listener set. noone will be notified about battery status changes");
        }
    }
    
    public void addBatteryStatusListener(IBatteryStatusListener batteryStatusListener) {
        this.batteryStatusListener = batteryStatusListener;
    }
    
    public void removeBatteryStatusListener() {
        this.batteryStatusListener = null;
    }
    
}
