package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * This is the last state, so nothing more to do. ExitRunner will be do the Task
 * of the runner to stop.
 *
 */
public class TidyUpController implements IStateController {

    private final ModuleResult moduleResult;

    public TidyUpController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // Exits the runner for every result type, forwarding that type unchanged so a failed
        // tidy-up is still reported.
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getType());
    }

}
