/*
 * After LogFlashReason, sends a passing run to State99TidyUp with a PASSED type. Any other type
 * ends the run with EXIT_RUNNER, and each branch is logged. Failures are not routed through
 * StandardControllerModuleResult, so every non-PASSED type, user abort included, exits the runner
 * directly.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State99TidyUp;

/**
 * State 80: LogFlashReason.
 *
 */
public class State80LogFlashReasonController implements IStateController {
    private final static IBProtocol logger = IBProtocol.getLogger(State80LogFlashReasonController.class);
    private final ModuleResult moduleResult;

    public State80LogFlashReasonController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {

        switch (moduleResult.getType()) {

        case PASSED:
            logger.debug(
                    "previous module LogFlashReason passed continue -> run next state: check precondition PostVP");
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State99TidyUp.class,
                    ModuleResultType.PASSED);
        default:
            logger.debug("previous module LogFlashReason failed -> exit runner");
            // Exiting passes the whole moduleResult, so the failing result object reaches the
            // runner, whereas the PASSED branch sends only the constant.
            return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
    }
}
