package com.ixtatia.ib.flash.util.battery;

import com.ixtatia.ib.common.util.thread.Propagater;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.TimerTask;

/**
 * TimerTask to be scheduled at a fixed rate for monitoring the current Battery Voltage value.
 */
class BatteryObserverTimerTask extends TimerTask {
    
    private final BatteryVoltageObserver observer;
    
    public BatteryObserverTimerTask(BatteryVoltageObserver observer) {
        this.observer = observer;
    }
    
    @Override
    public void run() {
        // A ControlFlowException cancels this task so that no further ticks run. It is then
        // rethrown unchecked, because run() cannot declare it. An exception leaving run() also
        // ends the Timer's thread.
        try {
            observer.observeBatteryVoltage();
        } catch (ControlFlowException e) {
            cancel();
            throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
    }
}
