/*
 * Runs the target-state startup as a module thread. createRunner builds and initialises the TS
 * runner, and the base class drives it. calculateRunnerSpecificResult pairs the base ModuleResult
 * with the TS process result read from the service client. After the base run finishes, run
 * records the module result as the task result of MainTask.TsStartupModule. All service access
 * goes through TargetStateStartupModuleContext.
 */
package com.ixtatia.ib.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.runner.AbstractStartupModuleThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.StartupRunnerTargetState;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.TsProcessResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class TargetStateStartupModule extends AbstractStartupModuleThread<TargetStateStartupModuleResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(TargetStateStartupModule.class);
    private final TargetStateStartupModuleContext moduleContext;

    public TargetStateStartupModule(TargetStateStartupModuleContext context) {
        super(context);
        this.moduleContext = context;
    }

    @Override
    public TargetStateStartupModuleResult run() throws ControlFlowException {
        // The task result is recorded only when the base run returns normally; a
        // ControlFlowException thrown from it skips the recording.
        TargetStateStartupModuleResult moduleResult = super.run();
        moduleContext.addTaskResult(MainTask.TsStartupModule, moduleResult.getModuleResult());
        return moduleResult;
    }

    @Override
    protected void init() {
        // -> empty default implementation
    }

    @Override
    protected TargetStateStartupModuleResult calculateRunnerSpecificResult(ModuleResult moduleResult) {
        TsProcessResult tsProcessResult = moduleContext.getTsProcessResult();
        return new TargetStateStartupModuleResult(moduleResult, tsProcessResult);
    }

    @Override
    protected Optional<IAbstractStartupRunner> createRunner() {
        logger.debug("Trying to init StartupRunner TS");
        StartupRunnerTargetState startupRunnerTs = moduleContext.createStartupRunnerTs();
        logger.debug("Initiated TS Runner: " + startupRunnerTs.getClass().getName());
        // The TS process and the TS manager are marked active only when initRunner succeeds. On
        // false, nothing is marked and an empty Optional is returned.
        if (startupRunnerTs.initRunner()) {
            moduleContext.setActiveProcess(ProcessModel.ProcessNames.TS);
            moduleContext.setTsManagerActive();
            return Optional.of(startupRunnerTs);
        }
        return Optional.empty();
    }

}
