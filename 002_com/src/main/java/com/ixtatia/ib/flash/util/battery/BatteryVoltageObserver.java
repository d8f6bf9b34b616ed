/*
 * Polls a voltage source on its own timer thread, classifies each reading against the configured
 * bounds and passes every reading to the listener held by the context. Status changes drive
 * logging and two counters: how often the status entered a low state and how often it returned to
 * OK afterwards. start must run before stop, and each call to start creates a new timer.
 */
package com.ixtatia.ib.flash.util.battery;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.BatteryVoltageChecker;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Timer;

/**
 * Implementation of an {@link IBatteryObserver} to check the current battery status according to the configured battery voltage tolerances.
 */
class BatteryVoltageObserver implements IBatteryObserver {
    
    private static final IBProtocol logger = IBProtocol.getLogger(BatteryVoltageObserver.class);
    
    private static final String title = BatteryVoltageObserver.class.getSimpleName();
    
    private final BatteryVoltageChecker batteryVoltageChecker;
    
    /**
     * Counts transitions into TOO_LOW or NO_VOLTAGE; only the first transition logs a warning, so
     * repeated dips stay quiet.
     */
    private int batteryVoltageFalledBelowToleratedIndex;
    
    /**
     * Null until the first reading completes, so the first reading never counts as a change.
     */
    private BatteryVoltageChecker.BatteryStatus lastBatteryStatus;
    
    private Timer batteryObserverTask;
    
    private final BatteryVoltageObserverContext context;
    
    /**
     * Counts changes to an OK status that happen after at least one low transition.
     */
    private int toggleBatteryNOK_OKIndex;
    
    BatteryVoltageObserver(BatteryVoltageObserverContext context) {
        this.context = context;
        this.batteryVoltageChecker = context.createBatteryVoltageChecker();
    }
    
    @Override
    public void start() {
        logger.info("Create a new BatteryObserverTask");
        // The timer thread runs observeBatteryVoltage after 500 ms and then every 1000 ms. A
        // ControlFlowException from a reading cancels the task and is rethrown as a runtime
        // exception.
        batteryObserverTask = new Timer(context.createIbTimerThreadName(getClass().getSimpleName()));
        batteryObserverTask.scheduleAtFixedRate(new BatteryObserverTimerTask(this), context.getTimerDelay(), context.getTimerPeriod());
        logger.info(title, "started BatteryObserverTask - observing battery voltage range");
    }
    
    @Override
    public void stop() {
        logger.info(title, "stopped BatteryObserverTask - observing battery voltage range");
        // Cancelling stops further scheduled runs; a reading that is already under way still
        // finishes.
        batteryObserverTask.cancel();
    }
    
    /**
     * observes the current voltage on base the adapter. Checks and logs a change of the current battery status.
     */
    void observeBatteryVoltage() throws ControlFlowException {
        
        float currentBatteryVoltageValue = context.getCurrentBatteryVoltage();
        BatteryVoltageChecker.BatteryStatus batteryStatus = batteryVoltageChecker.checkBatteryVoltage(currentBatteryVoltageValue, false);
        treatAndlogBatteryStatus(batteryStatus, currentBatteryVoltageValue);
        // The listener hears every reading, whether or not it changed. lastBatteryStatus is
        // updated last so that the change check compares against the previous tick.
        context.notifyBatteryStatus(batteryStatus, currentBatteryVoltageValue);
        lastBatteryStatus = batteryStatus;
    }
    
    private void treatAndlogBatteryStatus(BatteryVoltageChecker.BatteryStatus currentBatteryStatus, float currentBatteryVoltageValue) {
        if (checkBatteryStatusChanged(currentBatteryStatus)) {
            // Example with the sequence OK, TOO_LOW, OK, NO_VOLTAGE: the low counter reaches 1 and
            // logs a warning, the toggle counter reaches 1, and then the low counter reaches 2
            // without a warning. A change from TOO_LOW to NO_VOLTAGE also counts as a new low
            // transition.
            boolean isBattery2Low = BatteryVoltageChecker.BatteryStatus.TOO_LOW == currentBatteryStatus || BatteryVoltageChecker.BatteryStatus.NO_VOLTAGE == currentBatteryStatus;
            if (isBattery2Low) {
                boolean firstOccurenceBatteryVoltageTooLow = ++batteryVoltageFalledBelowToleratedIndex == 1;
                if (firstOccurenceBatteryVoltageTooLow) {
                    logger.warn(title, "Currrent Battery voltage is to low value=" + currentBatteryVoltageValue);
                }
            } else if (!currentBatteryStatus.isOk()) {
                // Any other non-OK status is only debug-logged and changes no counter.
                logger.debug(title, "Currrent Battery voltage is out of range value=" + currentBatteryVoltageValue);
            } else {
                if (batteryVoltageFalledBelowToleratedIndex > 0) {
                    setToggleBatteryNOK_OKIndex(getToggleBatteryNOK_OKIndex() + 1);
                }
            }
        }
    }
    
    private boolean checkBatteryStatusChanged(BatteryVoltageChecker.BatteryStatus currentBatteryStatus) {
        if (lastBatteryStatus != null && currentBatteryStatus != lastBatteryStatus) {
            return true;
        } else {
            return false;
        }
    }
    
    private int getToggleBatteryNOK_OKIndex() {
        return toggleBatteryNOK_OKIndex;
    }
    
    private void setToggleBatteryNOK_OKIndex(int toggleBatteryNOK_OKIndex) {
        this.toggleBatteryNOK_OKIndex = toggleBatteryNOK_OKIndex;
    }
    
    @Override
    public void addBatteryStatusListener(IBatteryStatusListener batteryStatusListener) {
        context.addBatteryStatusListener(batteryStatusListener);
    }
    
    @Override
    public void removeBatteryStatusListener() {
        context.removeBatteryStatusListener();
    }
    
}
