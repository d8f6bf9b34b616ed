/*
 * Maps the outcome of the show-VUI-result module to the runner's next step. calculate switches on
 * the type of the stored result: a pass moves on to the flash-reason state, a user abort jumps to
 * the final state, and any other type ends the runner. The received result is handed on unchanged
 * in every branch.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State80LogFlashReason;

/**
 * State 70: Show VUI result
 * 
 *
 */
public class State70ShowVuiResultController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(State70ShowVuiResultController.class);
    private final ModuleResult moduleResult;

    public State70ShowVuiResultController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            case PASSED:
                logger.debug("show VUI result passed with continue -> run next state: flash reason");
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State80LogFlashReason.class, moduleResult);
            
            case FAILED_USER_ABORT:
                logger.debug("user abort on show VUI result -> continue final state");
                return new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
                
            // Covers every type not listed above, so any new or other failure type also stops the
            // runner instead of reaching the final state.
            default:
                logger.debug("show VUI result failed -> exit runner");
                return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
    }
}
