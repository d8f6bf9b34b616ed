/*
 * Ends the state machine after coding. A passed coding step finishes with CONTINUE_FINALSTATE and
 * a PASSED result, and every other type is left to the shared standard controller.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * Controller implementation for {@link State90Coding}
 *
 */
public class CodingController implements IStateController {

    private final ModuleResult moduleResult;

    /**
     * @param moduleResult additional information about module result
     */
    public CodingController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            case PASSED:
                // No next state class is given because this transition finishes the run. A new
                // PASSED result is returned, so the incoming result object itself is not passed
                // on.
                return new StateResult(RunnerState.CONTINUE_FINALSTATE, new ModuleResult(ModuleResultType.PASSED));
            default:
                return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }
}
