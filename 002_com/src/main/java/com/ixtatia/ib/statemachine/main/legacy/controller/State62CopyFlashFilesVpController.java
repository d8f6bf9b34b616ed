/*
 * Maps the copy-flash-files module result to the state machine's next step. Success continues to
 * State65RunSequence; any other result exits the runner. The module result is attached either way.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State65RunSequence;

/**
 * <b>ID 40450.</b>
 * 
 *
 */
public class State62CopyFlashFilesVpController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(State62CopyFlashFilesVpController.class);
    private final ModuleResult moduleResult;

    public State62CopyFlashFilesVpController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // Logs the result type before branching, so both outcomes leave a trace.
        logger.info("ModuleResult=  " + moduleResult.getType());
        StateResult stateResult;
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State65RunSequence.class, moduleResult);
        } else {
            // No next state class is given here; the runner exits carrying the unsuccessful
            // result.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return stateResult;
    }

}
