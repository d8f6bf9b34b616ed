/*
 * Gives the CAN monitoring module what it needs for one ECU. It holds the ECU plus a common and an
 * SCN service client, and it looks up the ECU-specific clients from them on every call instead of
 * caching them. getCanMonitoringManagerForScn puts together a new manager from three parts: the
 * protocol manager's logging directory, a log file name derived from the ECU's Diogenes name, and
 * a configuration built on the common client. Task results for the module are written through the
 * SCN client of the same ECU.
 */
package com.ixtatia.ib.scn.modules.canmonitoring;

import com.ixtatia.ib.asam.cantrace.CanMonitoringConfiguration;
import com.ixtatia.ib.asam.cantrace.CanMonitoringManagerContext;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.CanMonitoringManagerForScn;

import java.io.File;

public class ScnCanMonitoringModuleContext {

    private final IEcuBl ecu;

    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public ScnCanMonitoringModuleContext(final IEcuBl ecu,
        final ICommonServiceClient commonServiceClient,
        final IScnServiceClient scnServiceClient) {

        super();

        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * A new manager, context and configuration are created on each call, so two calls give two
     * separate managers. A caller that starts monitoring and later needs to stop it must keep the
     * returned instance. The log file name comes from getDiogenesName, so it is tied to this
     * context's ECU.
     */
    public CanMonitoringManagerForScn getCanMonitoringManagerForScn() {
        final File ibLoggingDirectory = IBProtocolManager.getManagerInstance().getIbLoggingDirectory();
        final String scnLogFileName = IBProtocolManager.getManagerInstance().getScnLogFileName(this.getDiogenesName());

        final CanMonitoringConfiguration canMonitoringConfiguration = new CanMonitoringConfiguration(commonServiceClient);
        final CanMonitoringManagerContext context = new CanMonitoringManagerContext(commonServiceClient, getCommonEcuServiceClient(), canMonitoringConfiguration, ibLoggingDirectory, scnLogFileName );
        final CanMonitoringManagerForScn canMonitoringManagerForScn = new CanMonitoringManagerForScn(context);
        return canMonitoringManagerForScn;
    }

    public IShutdownHookManager getShutdownHookManager() {
        return commonServiceClient.getShutdownHookManager();
    }

    /**
     * Resolved from the stored ECU on each call. getDiogenesName and the manager context therefore
     * always use the client for the ECU fixed at construction.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
        }

    /**
     * This overload and the TaskResult one below differ only in the result type. Both record
     * against the SCN client of this context's ECU.
     */
    void addTaskResult(final ScnTask task, final ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    void addTaskResult(final ScnTask task, final TaskResult taskResult) {
       getScnEcuServiceClient().addTaskResult(task, taskResult);
    }

}
