/*
 * Turns the ModuleResult of the preparation state into the state machine's next StateResult. A
 * PASSED result continues to State13PreGetSwInstruction, and every other result type goes to
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State13PreGetSwInstruction;

public class State10PreparationController implements IStateController {

    /**
     * This result is set once in the constructor, and calculate reads only its type.
     */
    private final ModuleResult moduleResult;


    public State10PreparationController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }


    @Override
    public StateResult calculate() {
        // A null type would make this enum switch throw a NullPointerException before any branch
        // runs.
        switch (this.moduleResult.getType()) {

            case PASSED:
                // Continue with State13PreGetSwInstruction and carry the PASSED type forward
                // unchanged.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State13PreGetSwInstruction.class,
                                       ModuleResultType.PASSED);

            default:
                // Every non-PASSED type gets the shared standard handling, so this class adds no
                // routing of its own for failures.
                return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
        }
    }
}
