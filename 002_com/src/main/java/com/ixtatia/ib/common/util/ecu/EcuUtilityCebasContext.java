/*
 * Package-private wrapper that exposes only three ICebas queries: whether an ECU is configured for
 * CEBAS, whether CEBAS mode is on, and an ECU's trust model. Each call goes straight to the
 * manager, which is the class's only state.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class EcuUtilityCebasContext {
    
    private final ICebas cebasManager;
    
    EcuUtilityCebasContext(ICebas cebasManager){
        this.cebasManager = cebasManager;
    }

    boolean isConfiguredAsCebasEcu(IEcuBl ecu) throws ControlFlowException {
        return cebasManager.isConfiguredAsCebasEcu(ecu);
    }

    public boolean isCebasMode() {
        return cebasManager.isCebasMode();
    }

    String getEcuTrustModel(IEcuBl ecu) throws ControlFlowException            {
        return cebasManager.getEcuTrustModel(ecu);
    }
    
}
