/*
 * Routes the runner after the flash-file copy step: a successful module result leads to
 * State63DtlUpdate, and any other result exits the runner. The module result is forwarded
 * unchanged either way.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State63DtlUpdate;

public class State62CopyFlashFilesController implements IStateController {
    private static final IBProtocol logger = IBProtocol.getLogger(State62CopyFlashFilesController.class);

    private final ModuleResult moduleResult;

    public State62CopyFlashFilesController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // The type is logged before branching, so the log shows the outcome even when the runner
        // exits.
        logger.info("ModuleResult=  " + moduleResult.getType());
        return moduleResult.isSuccess() ? new StateResult(RunnerState.CONTINUE_NEXTSTATE, State63DtlUpdate.class, moduleResult)
              : new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
    }

}
