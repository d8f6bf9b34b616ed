/*
 * Voltage source for real mode: it delegates every read to the ECU context, and any
 * ControlFlowException passes straight to the caller.
 */
package com.ixtatia.ib.flash.util.battery;

import com.ixtatia.ib.flash.util.battery.context.BatteryVoltageEcuContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * A Adapter to get the current battery Voltage according to a specified {@link BatteryVoltageEcuContext}.
 */
public class AsamBatteryVoltageMeasurementAdapter implements IBatteryVoltageAdapter {
    
    private final BatteryVoltageEcuContext batteryVoltageEcuContext;
    
    /**
     * Package-private, so instances are created within this package, as BatteryObserverFactory
     * does when not in simulation mode.
     */
    AsamBatteryVoltageMeasurementAdapter(BatteryVoltageEcuContext batteryVoltageEcuContext) {
        this.batteryVoltageEcuContext = batteryVoltageEcuContext;
    }
    
    @Override
    public float getCurrentBatteryVoltage() throws ControlFlowException {
        
        float batteryVoltage = batteryVoltageEcuContext.tryToGetCurrentBatteryVoltage();
        return batteryVoltage;
    }
    
}
