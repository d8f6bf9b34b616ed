/*
 * Binds one ECU to the scn service client so task results can be recorded for that ECU;
 * addTaskResult looks up the ECU-specific client on every call instead of keeping it.
 */
package com.ixtatia.ib.scn.modules.tidyUp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

public class TidyUpModuleContext {

    private final IEcuBl ecu;
    private final IScnServiceClient scnServiceClient;

    /**
     * Package-private, so instances come from TidyUpModuleContextBuilder, which supplies the ECU
     * current at build time.
     */
    TidyUpModuleContext(final IEcuBl ecu, final IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.scnServiceClient = scnServiceClient;
    }

    void addTaskResult(final ScnTask task, final ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return this.scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
