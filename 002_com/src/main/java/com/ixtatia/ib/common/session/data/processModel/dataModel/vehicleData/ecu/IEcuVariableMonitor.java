package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * In EcuVariableMonitor, a variable that cannot be read is skipped and logged instead of failing
 * initialization.
 */
public interface IEcuVariableMonitor {
    /**
     * Initializing property change listeners which inform the user or request actions from him if the specific variable changes.
     */
    void initVariableMonitor(final String diogenesName) throws ControlFlowException;

    /**
     * Resets the registered property change listeners.
     */
    void reset();
}
