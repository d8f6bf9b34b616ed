/*
 * Gives the preparation module the hook manager, the logbook provider and the task store for one
 * ECU. It also builds the shutdown-hook context, which takes the same ECU and both service
 * clients. Hook services come straight from the common client, while task results go through the
 * SCN per-ECU client for the stored ECU.
 */
package com.ixtatia.ib.scn.modules.preparation;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.ScnShutDownHookContext;

public class ScnPreparationModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IEcuBl ecu;

    ScnPreparationModuleContext(final IEcuBl ecu,
            final ICommonServiceClient commonServiceClient,
            final IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    IShutdownHookManager getShutdownHookManager() {
        return commonServiceClient.getShutdownHookManager();
    }

    LogBookProvider getLogBookProvider() {
        return this.commonServiceClient.getLogBookProvider();
    }

    ScnShutDownHookContext createScnShutDownHookContext(
            final ErrorStatisticsLogbookHandler errorStatLbHandler) {
        // The hook context receives this context's own ECU and both clients, so the hook works on
        // the same ECU as the module that registers it.
        return new ScnShutDownHookContext(ecu, commonServiceClient, scnServiceClient, errorStatLbHandler);
    }

    void addTaskResult(final ScnTask task) {
        // Only the task is stored, with no module result, unlike the other module contexts, which
        // also pass a result.
        getScnEcuServiceClient().addTaskResult(task);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
