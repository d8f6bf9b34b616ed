/*
 * Gives the VUI startup module access to three service clients. The common client is held by the
 * base context, which also receives a thread info created for IbRunner.VUI. The main client
 * records task results, and the VUI client sets the manager flag and supplies the process result.
 * createStartupRunnerVui chains StartupRunnerVuiContextBuilder and StartupRunnerVui, so each call
 * yields a runner bound to the current initial master ECU.
 */
package com.ixtatia.ib.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.runner.IbRunner;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.statemachine.vui.StartupRunnerVui;
import com.ixtatia.ib.vui.modules.datacontainer.VuiProcessResult;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

/**
 * Context of VuiStartupModule
 */
public class VuiStartupModuleContext extends StartupModulThreadContext {
    private final IMainServiceClient mainServiceClient;
    private final IVuiServiceClient vuiServiceClient;

    /**
     * Creates Context for VuiStartupModule
     *
     * @param vuiServiceClient The service client used for accessing the VUI services
     */
    public VuiStartupModuleContext(ICommonServiceClient commonServiceClient,
            IMainServiceClient mainServiceClient, IVuiServiceClient vuiServiceClient) {
        // The base context gets the VUI thread info and the common client, and its last two
        // arguments are passed as null.
        super(commonServiceClient.createIbThreadInfo(IbRunner.VUI), commonServiceClient, null,
                null);
        this.mainServiceClient = mainServiceClient;
        this.vuiServiceClient = vuiServiceClient;
    }

    /**
     * VuiStartupModule calls this only after the runner's initRunner has succeeded.
     */
    public void setVuiManagerActive() {
        vuiServiceClient.setVuiManagerActive();
    }

    public void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }

    /**
     * Each call creates a fresh context. As a side effect of building it, the working ECU and the
     * state machine manager's ECU and title are set.
     */
    public StartupRunnerVui createStartupRunnerVui() {
        final StartupRunnerVuiContext startupRunnerVuiContext = new StartupRunnerVuiContextBuilder(
                commonServiceClient).build();
        final StartupRunnerVui startupRunnerVui = new StartupRunnerVui(startupRunnerVuiContext);
        return startupRunnerVui;
    }

    public VuiProcessResult getVuiProcessResult() {
        return vuiServiceClient.getVuiResult();
    }

}
