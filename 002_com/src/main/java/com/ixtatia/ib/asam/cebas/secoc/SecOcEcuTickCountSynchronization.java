/*
 * Fixes SecOcEcuBase to the tick-count synchronization service; execute sends certificate data
 * there and returns a SecOcModel.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.IAsamService;

public class SecOcEcuTickCountSynchronization extends SecOcEcuBase {

    private static final String tickCountSynchServiceId = "SecOC_ECU_TickCount_Synchronization_Start";

    public SecOcEcuTickCountSynchronization(IAsamService vsmAsamServiceAdapter) {
        super(tickCountSynchServiceId, vsmAsamServiceAdapter);
    }
}
