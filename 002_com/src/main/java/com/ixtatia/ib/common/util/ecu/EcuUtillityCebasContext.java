/*
 * Wraps a CebasManager so that callers can check whether an ECU is configured for Cebas, whether
 * Cebas mode is on, and whether after-sales enhanced rights hold, with each call passed straight
 * through.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.cebas.AsamAccessCheckCebasRightsException;
import com.ixtatia.ib.cebas.CebasManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuUtillityCebasContext {

    private final CebasManager cebasManager;

    public EcuUtillityCebasContext(final CebasManager cebasManager) {
        this.cebasManager = cebasManager;
    }

    public boolean isConfiguredAsCebasEcu(final IAsamAccess ecuAsamAccess) throws ControlFlowException {
        return cebasManager.isConfiguredAsCebasEcu(ecuAsamAccess);
    }

    public boolean isCebasMode() {
        return cebasManager.isCebasMode();
    }

    /**
     * Checks the after-sales enhanced rights for the ECU; the manager may report a failed check
     * through AsamAccessCheckCebasRightsException instead of a false result.
     */
    public boolean  checkRights(final IEcu ecu) throws ControlFlowException, AsamAccessCheckCebasRightsException {
        return cebasManager.checkAfterSalesEnhancedRights(ecu);
    }
}
