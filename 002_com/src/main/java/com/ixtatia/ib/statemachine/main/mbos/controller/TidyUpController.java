/*
 * Always exits the runner, whatever the module result says.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * TidyUp state.
 */
public class TidyUpController implements IStateController {

    private final ModuleResult moduleResult;

    public TidyUpController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // Only the result type is forwarded, so even a PASSED module result leads to EXIT_RUNNER
        // and not to a final state.
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getType());
    }
}
