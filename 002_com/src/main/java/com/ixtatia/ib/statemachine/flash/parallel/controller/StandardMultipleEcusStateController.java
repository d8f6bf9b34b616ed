/*
 * Shared routing for states that need at least one ECU left to flash. With one, the runner moves
 * to the state given at construction with a passed result. With none, it logs a warning and goes
 * to the final state as an ignorable failure.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

class StandardMultipleEcusStateController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(StandardMultipleEcusStateController.class);
    
    private final boolean isMinOneEcuToFlashAvailable;
    private final Class<? extends IState> continueState;

    public StandardMultipleEcusStateController(boolean isMinOneEcuToFlashAvailable,
            final Class<? extends IState> continueState) {
        this.isMinOneEcuToFlashAvailable = isMinOneEcuToFlashAvailable;
        this.continueState = continueState;
    }

    /**
     * Declared final, so subclasses can choose only the flag and the continue state, never the
     * branching itself.
     */
    @Override
    public final StateResult calculate() {
        final StateResult stateResult;
        if (isMinOneEcuToFlashAvailable) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, continueState, ModuleResultType.PASSED);
        } else {
            logger.warn("No more ecu is available => Exit Flash Runner");
            stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED_IGNORE_ERROR);
        }
        return stateResult;
    }

}
