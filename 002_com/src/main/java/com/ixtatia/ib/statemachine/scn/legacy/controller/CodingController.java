/*
 * Maps the result of a coding module run to the next state machine step. A passed result moves the
 * runner on to its final state with a newly built PASSED result, and every other result type is
 * handed to StandardControllerModuleResult to decide.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class CodingController implements IStateController {

    private final ModuleResult moduleResult;

    public CodingController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        // Only PASSED is special-cased here, and a fresh ModuleResult is created for it rather
        // than forwarding the incoming one.
        switch (this.moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, new ModuleResult(ModuleResultType.PASSED));
                break;
            default:
                stateResult = new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
                break;
        }
        return stateResult;
    }

}
