/*
 * Chooses what follows the job documentation view. If the documentation was shown, the flow goes
 * to the callback after the entire process. If it was not shown, it goes to the final ping. Any
 * other value is a programming error and throws.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State90CbAfterEntireProcess;
import com.ixtatia.ib.statemachine.main.mbos.State95FinalPing;

public class JobDocuController implements IStateController{

    private final JobDocuViewModuleResult moduleResult;

    public JobDocuController(JobDocuViewModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // Each case returns directly, so no shared result variable or break is needed.
        switch(moduleResult)
        {
            case JOBDOCU_SHOWN:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90CbAfterEntireProcess.class, ModuleResultType.PASSED);
            case JOBDOCU_NOT_SHOWN:
                // Passes a full ModuleResult built from PASSED, while the shown branch passes only
                // the type.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State95FinalPing.class, new ModuleResult(ModuleResultType.PASSED));
            default:
                // Thrown and not turned into a StateResult, so the exception travels up to whoever
                // calls calculate.
                throw new IllegalStateException("Case is not meant to exist!");
        }
    }
}
