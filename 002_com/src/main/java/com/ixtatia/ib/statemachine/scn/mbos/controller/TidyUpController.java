/*
 * Ends the run by returning EXIT_RUNNER together with the type the module produced.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class TidyUpController implements IStateController {
    private final ModuleResult moduleResult;

    public TidyUpController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    /**
     * There is no check of success or failure, so this state always stops the runner and only
     * forwards the module's result type.
     */
    @Override
    public StateResult calculate() {
        // end of processing reached. Report this to the environment.
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getType());
    }
}
