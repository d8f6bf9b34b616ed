/*
 * Decides what follows the asynchronous redocumentation module. Success continues to DTC-clear
 * preparation, and failure ends the runner.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State74ClearDTCsPrep;

public class DoRedocAsyncController implements IStateController {

    private final ModuleResult moduleResult;

    public DoRedocAsyncController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State74ClearDTCsPrep.class, ModuleResultType.PASSED);
        } else {
            // Exits with only a bare FAILED type. The module's own result and any error it carries
            // are not handed on.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
        }
        return stateResult;
    }
}
