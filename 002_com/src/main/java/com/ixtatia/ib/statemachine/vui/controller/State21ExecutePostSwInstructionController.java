/*
 * Routes the outcome of the state that executes the post-instruction step. A PASSED ModuleResult
 * continues to State22ExecutePostSwInstructionCb, and all other types are decided by
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State22ExecutePostSwInstructionCb;

public class State21ExecutePostSwInstructionController implements IStateController {

    /**
     * This result is set once by the constructor, and calculate reads only its type.
     */
    private final ModuleResult moduleResult;


    public State21ExecutePostSwInstructionController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }


    @Override
    public StateResult calculate() {
        // A null type throws a NullPointerException here, since enum switches reject null.
        switch (this.moduleResult.getType()) {

            case PASSED:
                // The success path advances to State22ExecutePostSwInstructionCb and passes PASSED
                // along.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State22ExecutePostSwInstructionCb.class,
                                       ModuleResultType.PASSED);

            default:
                // Every non-PASSED type is resolved by the common handler from the full
                // moduleResult.
                return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
        }
    }
}
