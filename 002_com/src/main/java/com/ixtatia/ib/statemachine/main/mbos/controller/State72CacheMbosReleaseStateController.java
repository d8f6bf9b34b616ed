/*
 * Routes the runner after the State72CacheMbosRelease step either to State73SetCache or out of the
 * run.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State73SetCache;

public class State72CacheMbosReleaseStateController implements IStateController {

    private final ModuleResult moduleResult;

    public State72CacheMbosReleaseStateController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        boolean isSuccess = moduleResult.isSuccess();
        boolean isFailedIgnoreError = moduleResult.isFailedIgnoreError();

        // Success and an ignorable failure both continue with a plain PASSED type, which hides the
        // ignored error from later states. Only the exit branch keeps the original module result,
        // so its failure type is reported.
        return (isSuccess || isFailedIgnoreError)
                ? new StateResult(RunnerState.CONTINUE_NEXTSTATE, State73SetCache.class, ModuleResultType.PASSED)
                : new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
    }
}
