/*
 * Turns the ECU preparation module's result into the next step of the parallel flash flow. PASSED
 * continues to State30PreFlashZKBScheduler, FAILED_IGNORE_ERROR moves to the final state, and any
 * other type exits the runner.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.State30PreFlashZKBScheduler;

public class PreFlashEcuPrepControllerForParallel implements IStateController {

    private final ModuleResult moduleResult;

    public PreFlashEcuPrepControllerForParallel(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult result = null;
        // A null moduleResult, or a null type, throws NullPointerException here, because switching
        // on a null enum fails.
        switch (moduleResult.getType()) {
            case PASSED:
                result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30PreFlashZKBScheduler.class, ModuleResultType.PASSED);
                break;
            case FAILED_IGNORE_ERROR:
                // Only the runner state and type are given; no next-state class is named.
                result = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED_IGNORE_ERROR);
                break;
            default:
                // Passes the whole moduleResult, not just its type, so the exit carries the
                // module's full result.
                result = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return result;
    }
}
