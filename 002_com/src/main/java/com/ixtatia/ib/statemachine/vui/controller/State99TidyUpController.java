/*
 * Ends the runner after the tidy-up step, whatever its module result, passing on only the result's
 * type.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * State 99: Tidy up
 * 
 *
 */
public class State99TidyUpController implements IStateController {

    private final ModuleResult moduleResult;

    public State99TidyUpController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // Only the type is handed on, so any other data in the result is dropped.
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getType());
    }
}
