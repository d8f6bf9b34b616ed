/*
 * Base for the filter's ECU context: the fingerprint flag and name lookups go through the service
 * client's per-ECU client for the stored ECU, while subclasses decide which flashwares the
 * debug.ini rule removes.
 */
package com.ixtatia.ib.updatecalculation.common.preparation;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.teradyne.ds.gradex.exception.ControlFlowException;

abstract class FlashwareFilterByFingerprintContext {
    protected final ICommonServiceClient commonServiceClient;
    private final IEcuBl ecu;

    public FlashwareFilterByFingerprintContext(ICommonServiceClient commonServiceClient, IEcuBl ecu) {
        this.commonServiceClient = commonServiceClient;
        this.ecu = ecu;
    }

    public final boolean isFingerprintActivated() throws ControlFlowException {
        return getCommonEcuServiceClient().isFingerprintActivated();
    }

    public final String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Looked up again on every call, so each flag or name read asks the service client for the ECU
     * client anew; nothing is cached here.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    abstract boolean checkFilterFlashwareKeyForVpRequestViaDebugIni(IEcuContextFlashware flashware);
}
