/*
 * Wraps the SCN service client for one ECU so the online/offline gate can ask which SCN process is
 * selected and record its result against that ECU. The online check does not depend on the ECU;
 * only task results go through the per-ECU client, which is looked up again on each call.
 */
package com.ixtatia.ib.scn.modules.gateOnlineOffline;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

public class GateOnlineOfflineModuleContext {

    private final IEcuBl ecu;
    private final IScnServiceClient scnServiceClient;

    GateOnlineOfflineModuleContext(IEcuBl ecu,
                                   IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.scnServiceClient = scnServiceClient;
    }

    public boolean isScnOnline() {
        return scnServiceClient.isScnOnline();
    }

    void addTaskResult(ScnTask task, ModuleResult moduleResult) {
        this.getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
