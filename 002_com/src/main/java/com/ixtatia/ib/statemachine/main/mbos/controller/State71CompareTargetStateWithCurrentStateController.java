/*
 * Decides whether the comparison of target state with current state lets the runner go on to
 * State72CacheMbosRelease or makes it exit.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State72CacheMbosRelease;

public class State71CompareTargetStateWithCurrentStateController implements IStateController {

    private final ModuleResult moduleResult;

    public State71CompareTargetStateWithCurrentStateController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;

        // PASSED and FAILED_IGNORE_ERROR both continue, but the forwarded result is a fresh PASSED
        // type, so later states no longer see an ignored error. Every other type exits with the
        // original module result.
        switch (this.moduleResult.getType()) {
            case PASSED:
            case FAILED_IGNORE_ERROR:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State72CacheMbosRelease.class, ModuleResultType.PASSED);
                break;
            default:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, this.moduleResult);
        }

        return stateResult;
    }

}
