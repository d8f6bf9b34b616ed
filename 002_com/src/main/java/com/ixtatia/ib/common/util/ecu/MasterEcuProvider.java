/*
 * Exposes the ECU manager's initial master ECU as text for callers outside the package.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.manager.EcuManager;

public class MasterEcuProvider {
    private final EcuManager ecuManager;

    MasterEcuProvider(EcuManager ecuManager) {
        this.ecuManager = ecuManager;
    }

    public String getInitialMasterEcuInfo() {
        // Uses the master ECU's toString, so the text depends on that class's implementation.
        return ecuManager.getInitialMasterEcu().toString();
    }
}
