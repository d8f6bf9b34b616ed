/*
 * Always yields CONTINUE_NEXTSTATE to State30PreFlashZKBScheduler with PASSED. It takes no input,
 * so every call returns the same result whatever the preceding module reported.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.State30PreFlashZKBScheduler;

public class PostFlashCheckDownloadAndSingleResetEcuErrorControllerForParallel implements IStateController {

    @Override
    public StateResult calculate() {
        return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30PreFlashZKBScheduler.class, ModuleResultType.PASSED);
    }

}
