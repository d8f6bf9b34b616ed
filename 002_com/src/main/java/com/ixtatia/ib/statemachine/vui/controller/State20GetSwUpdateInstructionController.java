/*
 * Chooses the next step after the state that gets the software-update instruction. Unlike its
 * neighbours, it has two special cases: PASSED continues to State21ExecutePostSwInstruction, while
 * FAILED_USER_ABORT ends the flow by throwing IbAbortException with a GUI-sourced cause. Every
 * remaining type goes to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromGui;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State21ExecutePostSwInstruction;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20GetSwUpdateInstructionController implements IStateController {

    /**
     * This result is fixed at construction, and its type alone selects the branch.
     */
    private final ModuleResult moduleResult;


    public State20GetSwUpdateInstructionController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }


    @Override
    public StateResult calculate() throws ControlFlowException {
        // A null type makes this enum switch throw a NullPointerException.
        switch (this.moduleResult.getType()) {

            case PASSED:
                // Success continues to State21ExecutePostSwInstruction with the PASSED type.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State21ExecutePostSwInstruction.class,
                                       ModuleResultType.PASSED);

            case FAILED_USER_ABORT:
                // A user abort is caught before the default branch, so it never reaches the
                // standard handler and no StateResult is returned. The message names the
                // GetSwUpdateInstruction error view as the source.
                throw new IbAbortException(new IbAbortCauseFromGui("User aborted on GetSwUpdateInstruction errorview GUI"));

            default:
                // All other types, including other failures, get the shared standard handling.
                return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
        }
    }
}
