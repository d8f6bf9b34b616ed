/*
 * Gathers the service clients and session that InitProcessModelTask needs. It reads the process
 * model from the session and gets the initial master ECU and per-ECU India data from the common
 * client. It switches flash and SCN processing on through their own clients. Enabling is one-way,
 * and no method here disables either process.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

class InitProcessModelTaskContext {

    private final ICommonServiceClient commonServiceClient;

    private final IFlashServiceClient flashServiceClient;

    private final IScnServiceClient scnServiceClient;

    private final IbSession ibSession;

    InitProcessModelTaskContext(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient, IScnServiceClient scnServiceClient,
            IbSession ibSession) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.ibSession = ibSession;
    }

    /**
     * Goes through the ECU-specific client that the common client returns for this ECU, so each
     * ECU gets its own India data.
     */
    IbIndiaData getIbIndiaData(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getIbIndiaData();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    /**
     * Read from the session on each call rather than cached.
     */
    public ProcessModel getProcessModel() {
        return ibSession.getProcessModel();
    }

    public IEcuBl getInitialMasterEcu() {
        return commonServiceClient.getInitialMasterEcu();
    }

    void enableFlashProcess() {
        flashServiceClient.setEnabled(true);
    }

    void enableScnProcess() {
        scnServiceClient.setEnabled(true);
    }
}
