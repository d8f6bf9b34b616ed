/*
 * Maps the result of the report step to the end of the state sequence. PASSED continues to the
 * final state and names no further state class. Every other type goes through the shared standard
 * controller.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * Calculates the next State based on the result from
 * {@link State40GetReportFromVum}
 */
public class State40GetReportController implements IStateController {

    private final ModuleResult moduleResult;

    public State40GetReportController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        switch (this.moduleResult.getType()) {
            case PASSED:
                // CONTINUE_FINALSTATE is paired here with no next state class, unlike the earlier
                // controllers, which name the step to run next.
                stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.PASSED);
                break;
            default:
                stateResult = new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
                break;

        }
        return stateResult;
    }
}
