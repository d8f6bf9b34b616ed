/*
 * Chooses the next state after the State63DtlUpdate step and logs the module result type first.
 * Unlike the copy step before it, this step also accepts a failure that is flagged as ignorable.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State65RunSequence;

public class State63DtlUpdateController implements IStateController {
    private static final IBProtocol logger = IBProtocol.getLogger(State63DtlUpdateController.class);

    private final ModuleResult moduleResult;

    public State63DtlUpdateController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        logger.info("ModuleResult = " + moduleResult.getType());
        boolean isSuccess = this.moduleResult.isSuccess();
        boolean isFailedIgnoreError = this.moduleResult.isFailedIgnoreError();
        // Success or an ignorable failure continues to State65RunSequence, and the original module
        // result, including an ignorable failure, travels on unchanged. Anything else exits.
        return isSuccess || isFailedIgnoreError ? new StateResult(RunnerState.CONTINUE_NEXTSTATE, State65RunSequence.class, moduleResult)
              : new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
    }
}
