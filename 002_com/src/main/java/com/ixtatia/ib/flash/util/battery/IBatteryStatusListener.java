package com.ixtatia.ib.flash.util.battery;

import com.ixtatia.ib.common.util.BatteryVoltageChecker;

/**
 * The listener interface to get informed about the currently measured battery status.
 */
public interface IBatteryStatusListener {
    
    /**
     * notifies the given {@link BatteryVoltageChecker.BatteryStatus} and the current battery voltage.
     * 
     * @param batteryStatus
     *            the new battery status
     * @param currentBatteryVoltageValue
     *            the current battery voltage
     */
    void notifyBatteryStatus(BatteryVoltageChecker.BatteryStatus batteryStatus, float currentBatteryVoltageValue);
    
}
