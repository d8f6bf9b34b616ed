package com.ixtatia.ib.flash.util.battery;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The interface to retrieve the current battery voltage
 */
interface IBatteryVoltageAdapter {
    
    /**
     * Gets the current battery voltage
     * 
     * @return the current battery voltage
     */
    float getCurrentBatteryVoltage() throws ControlFlowException;
    
}
