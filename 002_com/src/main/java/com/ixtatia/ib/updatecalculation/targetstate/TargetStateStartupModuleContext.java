/*
 * Gives the TS startup module its access to the shared services. It forwards task results to the
 * main service client, marks the TS manager active and reads the TS process result through the TS
 * service client, and builds new target-state runners. The thread info it passes to the base
 * context is created for IbRunner.TS.
 */
package com.ixtatia.ib.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.StartupRunnerTargetState;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.TsProcessResult;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

public class TargetStateStartupModuleContext extends StartupModulThreadContext {

    private final IMainServiceClient mainServiceClient;
    private final ITsServiceClient tsServiceClient;

    TargetStateStartupModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient,
                                    ITsServiceClient tsServiceClient) {
        super(commonServiceClient.createIbThreadInfo(IbRunner.TS), commonServiceClient, null, null);
        this.mainServiceClient = mainServiceClient;
        this.tsServiceClient = tsServiceClient;
    }

    void setTsManagerActive() {
        tsServiceClient.setTsManagerActive();
    }

    void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }

    /**
     * Each call runs the context builder again. That sets the working ECU, the current ECU and the
     * title to the initial master ECU again before the new runner is wrapped around the fresh
     * context.
     */
    StartupRunnerTargetState createStartupRunnerTs() {
        StartupRunnerTargetStateContext startupRunnerTsContext = new StartupRunnerTargetStateContextBuilder(commonServiceClient).build();
        StartupRunnerTargetState startupRunnerTs = new StartupRunnerTargetState(startupRunnerTsContext);
        return startupRunnerTs;
    }

    public TsProcessResult getTsProcessResult() {
        return tsServiceClient.getTsResult();
    }
}
