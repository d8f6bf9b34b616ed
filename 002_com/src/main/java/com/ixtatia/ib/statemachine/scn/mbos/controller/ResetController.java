/*
 * Turns a module result into the next state-machine step. PASSED continues with
 * State70GetCvnForRedoc, and every other type goes to StandardControllerModuleResult for the
 * shared decision.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State70GetCvnForRedoc;

public class ResetController implements IStateController {

    /**
     * Set once by the constructor and read only by calculate.
     */
    private final ModuleResult moduleResult;

    public ResetController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    /**
     * Calculates the StateResult from ModuleResult.
     */
    @Override
    public StateResult calculate() {
        StateResult stateResult;

        final ModuleResultType resultType = moduleResult.getType();
        // A null type would make this enum switch throw NullPointerException before any branch
        // runs.
        switch (resultType) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State70GetCvnForRedoc.class, resultType);
                break;
            default:
                // Any type other than PASSED, whatever it is, takes the standard path rather than
                // a rule of this controller.
                stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
                break;
        }

        return stateResult;
    }
}
