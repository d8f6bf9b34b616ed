/*
 * Maps the outcome of the GetSwUpdateInstruction step to the next move of the state machine. A
 * pass or an ignorable failure both continue to State21ExecutePostSwInstruction. A user abort
 * leaves by an exception instead of a StateResult. The enum value is fixed at construction and
 * read once per calculate call.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.abortutil.IbAbortCauseFromGui;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State21ExecutePostSwInstruction;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.GetSwUpdateInstructionModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State 20: GetSwUpdateInstruction module.
 *
 */
public class State20GetSwUpdateInstructionController implements IStateController {
    private final GetSwUpdateInstructionModuleResult moduleResult;

    public State20GetSwUpdateInstructionController(final GetSwUpdateInstructionModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() throws ControlFlowException {
        switch (moduleResult) {
        case PASSED:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State21ExecutePostSwInstruction.class,
                    ModuleResultType.PASSED);

        // The run still advances, but FAILED_IGNORE_ERROR travels in the StateResult, so the
        // failure is not recorded as a pass.
        case FAILED_IGNORE_ERROR:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State21ExecutePostSwInstruction.class,
                    ModuleResultType.FAILED_IGNORE_ERROR);

        // A GUI abort leaves the state machine by throwing IbAbortException, held as the
        // ControlFlowException that calculate declares, instead of returning a result.
        case FAILED_USER_ABORT:
            ControlFlowException abortError = new IbAbortException(
                    new IbAbortCauseFromGui("User aborted on GetSwUpdateInstruction errorview GUI"));
            throw abortError;

        // Reached only by a constant with no case above, so adding a constant to the enum without
        // a case here fails at run time.
        default:
            throw new IllegalStateException("Unknown enum entry in GetSwUpdateInstructionModuleResult.java.");

        }
    }
}
