/*
 * Turns the outcome of showing the target state result into one of three runner moves: continue to
 * State80LogFlashReason, go to the final state, or exit the runner. It handles failures itself
 * instead of through StandardControllerModuleResult. It logs each branch at debug level.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State80LogFlashReason;

/**
 * State 70: Show target state result.
 *
 */
public class State70ShowTargetStateResultController implements IStateController {
    private static final IBProtocol logger = IBProtocol.getLogger(State70ShowTargetStateResultController.class);
    private final ModuleResult moduleResult;

    public State70ShowTargetStateResultController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {

        switch (moduleResult.getType()) {

        case PASSED:
            logger.debug("show TS (TargetState) result passed with continue -> run next state: flash reason");
            // The whole moduleResult is passed on here, not just its type, so this StateResult
            // carries the module's result object instead of a bare PASSED constant.
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State80LogFlashReason.class, moduleResult);

        case FAILED_USER_ABORT:
            logger.debug("user abort on show TS (TargetState)  result -> continue final state");
            // Unlike state 20, a user abort here does not throw; CONTINUE_FINALSTATE is returned
            // with no next state class, only the runner state and the result.
            return new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);

        default:
            logger.debug("show TS (TargetState)  result failed -> exit runner");
            return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
    }
}
