/*
 * Assembles a battery observer. It reads the minimum charger voltage and the maximum battery
 * voltage from the initial startup properties, picks a simulated or a real voltage source, and
 * wraps these in a context. It returns an observer that has not been started yet. Each call reads
 * the properties again, so property changes apply only to observers created afterwards.
 */
package com.ixtatia.ib.flash.util.battery;

import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.flash.util.battery.context.BatteryVoltageEcuContext;

/**
 * The Factory to get an {@link IBatteryObserver} according to the given {@link BatteryVoltageEcuContext} and the Mode: Simulation oder real scenario.
 */
public final class BatteryObserverFactory {
    private BatteryObserverFactory() {
        /* factory */
    }
    
    /**
     * @param batteryVoltageEcuContext
     *            the context used to read the current battery voltage.
     * @param isSimMode
     *            if Simulation or real scenario
     * @return the battery-observer.
     */
    public static IBatteryObserver getObserver(BatteryVoltageEcuContext batteryVoltageEcuContext, boolean isSimMode) {
        
        float minimumTolerableChargerVoltage = getBatteryMinTolerableChargerVoltage();
        // Parsing throws NumberFormatException if the property is not numeric, so the call fails
        // before any observer exists.
        float maxTolerableBatteryVoltage = Float.parseFloat(ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties().getBatteryVoltageHigh());
        IBatteryVoltageAdapter batteryVoltageAdapter = calculateBatteryVoltageAdapter(batteryVoltageEcuContext, isSimMode, minimumTolerableChargerVoltage);
        BatteryVoltageObserverContext batteryVoltageContext = new BatteryVoltageObserverContext(minimumTolerableChargerVoltage, maxTolerableBatteryVoltage, batteryVoltageAdapter);
        return new BatteryVoltageObserver(batteryVoltageContext);
    }
    
    /**
     * In simulation mode the source always returns the minimum tolerable charger voltage, so the
     * simulated battery sits at the lower bound and the ECU context goes unused.
     */
    private static IBatteryVoltageAdapter calculateBatteryVoltageAdapter(BatteryVoltageEcuContext batteryVoltageEcuContext, boolean isSimMode, float minimumTolerableChargerVoltage) {
        IBatteryVoltageAdapter batteryVoltageAdapter;
        if (isSimMode) {
            batteryVoltageAdapter = new SimulationBatteryVoltageAdapter(minimumTolerableChargerVoltage);
        } else {
            batteryVoltageAdapter = new AsamBatteryVoltageMeasurementAdapter(batteryVoltageEcuContext);
        }
        return batteryVoltageAdapter;
    }
    
    private static float getBatteryMinTolerableChargerVoltage() {
        
        IInitialStartupProperties initialStartupEcuDataProperties = ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties();
        
        String batteryMinTolerableVoltage = initialStartupEcuDataProperties.getBatteryMinTolerableChargerVoltage();
        // Parsed through Double and then narrowed to float; a non-numeric string throws
        // NumberFormatException.
        float minTolerableBatteryVoltage = Double.valueOf(batteryMinTolerableVoltage).floatValue();
        return minTolerableBatteryVoltage;
    }
    
}
