/*
 * Simulated voltage source that returns the value fixed at construction on every call and never
 * throws.
 */
package com.ixtatia.ib.flash.util.battery;

/**
 * A Adapter to get simulated battery voltage.
 */
class SimulationBatteryVoltageAdapter implements IBatteryVoltageAdapter {
    
    private final float currentBatteryVoltage;
    
    /**
     * BatteryObserverFactory passes the minimum tolerable charger voltage here.
     */
    SimulationBatteryVoltageAdapter(float currentBatteryVoltage) {
        this.currentBatteryVoltage = currentBatteryVoltage;
    }
    
    @Override
    public float getCurrentBatteryVoltage() {
        return currentBatteryVoltage;
    }
    
}
