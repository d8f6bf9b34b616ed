/*
 * Holds one ECU's name and ASAM access for a hard reset and builds ECU service contexts from them.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamService;

class HardResetModuleContext {
    private final String diogenesName;
    private final IAsamAccess ecuAsamAccess;

    HardResetModuleContext(String diogenesName, IAsamAccess ecuAsamAccess) {
        this.diogenesName = diogenesName;
        this.ecuAsamAccess = ecuAsamAccess;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    /**
     * Each call builds a new EcuServiceContext from the stored name and access.
     */
    IAsamService createEcuServiceContext() {
        return new EcuServiceContext(diogenesName, getAsamAccess());
    }

    public IAsamAccess getAsamAccess() {
        return ecuAsamAccess;
    }
}
