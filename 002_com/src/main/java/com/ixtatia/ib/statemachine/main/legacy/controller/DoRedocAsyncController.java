/*
 * Routes after the asynchronous redocumentation step: success continues to DTC-clearing
 * preparation with PASSED, and any failure exits the runner.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State74ClearDTCsPrep;

public class DoRedocAsyncController implements IStateController {

    /** ModuleResult */
    private final ModuleResult moduleResult;

    public DoRedocAsyncController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State74ClearDTCsPrep.class, ModuleResultType.PASSED);
        } else {
            // The exit reports only ModuleResultType.FAILED; the type and any error held in the
            // module's own result are not passed on.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
        }
        return stateResult;
    }

}
