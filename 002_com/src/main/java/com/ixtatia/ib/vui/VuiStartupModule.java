/*
 * Runs the VUI startup step as a startup module thread. run delegates to the base class run and
 * then records the module's ModuleResult with the main service client under
 * MainTask.VuiStartupModule. createRunner builds a StartupRunnerVui through the module context.
 * calculateRunnerSpecificResult pairs the base ModuleResult with the VUI process result.
 */
package com.ixtatia.ib.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.runner.AbstractStartupModuleThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.statemachine.vui.StartupRunnerVui;
import com.ixtatia.ib.vui.modules.datacontainer.VuiProcessResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class VuiStartupModule extends
        AbstractStartupModuleThread<VuiStartupModuleResult> {
    private static final IBProtocol logger = IBProtocol.getLogger(VuiStartupModule.class);
    private final VuiStartupModuleContext moduleContext;

    /**
     * Constructor.
     */
    public VuiStartupModule(VuiStartupModuleContext context) {
        super(context);
        moduleContext = context;
    }

    /**
     * Executes this module and reports the module result to the main task.
     *
     * @return the result of this module
     */
    @Override
    public VuiStartupModuleResult run() throws ControlFlowException {
        // The task result is recorded only after super.run returns. If super.run throws
        // ControlFlowException, nothing is reported for this task.
        VuiStartupModuleResult moduleResult = super.run();
        moduleContext.addTaskResult(MainTask.VuiStartupModule, moduleResult.getModuleResult());
        return moduleResult;
    }

    @Override
    protected void init() {

    }

    @Override
    protected VuiStartupModuleResult calculateRunnerSpecificResult(ModuleResult moduleResult) {
        // The VuiProcessResult is read from the VUI service client at the moment of this call
        // rather than stored in the module.
        final VuiProcessResult vuiProcessResult = moduleContext.getVuiProcessResult();
        return new VuiStartupModuleResult(moduleResult, vuiProcessResult);
    }

    /**
     * Initializes the specific Runner.
     *
     * @return Runner if initialization was successful, otherwise Optional.empty
     */
    @Override
    protected Optional<IAbstractStartupRunner> createRunner() {
        logger.debug("Trying to init StartupRunner VUI");
        // Each call builds a new runner context and runner, and building the context also sets the
        // working ECU and the state machine manager's ECU and title.
        final StartupRunnerVui startupRunnerVui = moduleContext.createStartupRunnerVui();

        logger.debug("Initiated VUI Runner: " + startupRunnerVui.getClass().getName());

        // The active process is set to VUI and the VUI manager flag is set only when initRunner
        // returns true. Otherwise neither is touched and an empty Optional is returned, so no
        // runner is offered.
        if (startupRunnerVui.initRunner()) {
            moduleContext.setActiveProcess(ProcessModel.ProcessNames.VUI);
            moduleContext.setVuiManagerActive();
            return Optional.of(startupRunnerVui);
        } else {
            return Optional.empty();
        }
    }
}
