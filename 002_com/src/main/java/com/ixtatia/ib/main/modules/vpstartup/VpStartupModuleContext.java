/*
 * Thread context for the VP startup module. It passes thread info created for IbRunner.VP, the
 * common client and the Diogenes name up to StartupModulThreadContext, and routes further calls to
 * its two extra clients. Vehicle data and modes come from the common client. The VP result, the
 * FinLog provider and VP manager activation go through the VP client, and task results go to the
 * main client.
 */
package com.ixtatia.ib.main.modules.vpstartup;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;

public class VpStartupModuleContext extends StartupModulThreadContext {
    private final IMainServiceClient mainServiceClient;
    private final IVpServiceClient vpServiceClient;

    VpStartupModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient,
                           IVpServiceClient vpServiceClient, String diogenesName) {
        // The thread info is created from the common client while the superclass constructor
        // arguments are evaluated, since it is one of those arguments.
        super(commonServiceClient.createIbThreadInfo(IbRunner.VP), commonServiceClient, null, diogenesName);
        this.mainServiceClient = mainServiceClient;
        this.vpServiceClient = vpServiceClient;
    }

    public IVehicleData getVehicleData() {
        return this.commonServiceClient.getVehicleData();
    }

    /**
     * The inner startup thread reads this only when the runner did not fail fatally.
     */
    public VpResultContainer.VpProcessResult getVpResult() {
        return vpServiceClient.getVpResult();
    }

    public IbModes getIbModes() {
        return commonServiceClient.getIbModes();
    }

    public void setFinLogProvider(FinLogProvider finlogProvider) {
        vpServiceClient.setFinLogProvider(finlogProvider);
    }

    /**
     * Package-private. It is called after a successful initRunner in the VP startup module.
     */
    void setVpManagerActive() {
        vpServiceClient.setVpManagerActive();
    }

    /**
     * VpStartupModule calls this once per run, after either the normal path or the
     * catalogue-failure path.
     */
    void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task,moduleResult);
    }
}
