/*
 * Always ends the runner after the tidy-up step, passing the tidy-up result type through unchanged
 * as the exit result.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * Determines the next state after calling {@link TidyUp}, which always leads to exiting the VUM runner with
 * the module result from Tidy up.
 *
 */
public class TidyUpController implements IStateController {

    private final ModuleResult moduleResult;

    public TidyUpController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // There is no error branching here, so even an error type exits directly instead of going
        // to the standard controller.
        return new StateResult(RunnerState.EXIT_RUNNER, this.moduleResult.getType());
    }

}
