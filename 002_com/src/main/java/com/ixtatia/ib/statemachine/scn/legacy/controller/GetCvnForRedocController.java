/*
 * Decides where the state machine goes after the CVN fetch for redocumentation. Both PASSED and
 * FAILED_IGNORE_ERROR continue to State75CbPreScnDiff, each keeping its own result type so the
 * ignored failure stays visible downstream. Every other type goes to
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State75CbPreScnDiff;

public class GetCvnForRedocController implements IStateController {

    /**
     * Shared target of both continuing branches, so changing it redirects passed and ignored-error
     * runs together.
     */
    private static final Class<? extends IState> CONTINUESTATE = State75CbPreScnDiff.class;
    private final ModuleResult moduleResult;

    public GetCvnForRedocController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        switch (this.moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, CONTINUESTATE, ModuleResultType.PASSED);
                break;
            case FAILED_IGNORE_ERROR:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, CONTINUESTATE, ModuleResultType.FAILED_IGNORE_ERROR);
                break;
            // Plain FAILED and every remaining type are left to the standard handling.
            default:
                stateResult = new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
                break;
        }
        return stateResult;
    }

}
