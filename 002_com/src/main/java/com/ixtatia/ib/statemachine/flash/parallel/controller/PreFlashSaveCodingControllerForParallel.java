/*
 * Maps the save-coding module's result to the next step. PASSED continues to
 * State15PreFlashSignaturePrep, FAILED_IGNORE_ERROR moves to the final state with no named
 * successor, and every other type exits the runner.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.State15PreFlashSignaturePrep;

public class PreFlashSaveCodingControllerForParallel implements IStateController {
    
    private final ModuleResult moduleResult;

    public PreFlashSaveCodingControllerForParallel(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult result = null;
        // A null moduleResult, or a null type, throws NullPointerException here, because switching
        // on a null enum fails.
        switch(moduleResult.getType()) {
            case PASSED:
                result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State15PreFlashSignaturePrep.class, ModuleResultType.PASSED);
                break;
            case FAILED_IGNORE_ERROR:
                // Only the runner state and type are given; no next-state class is named.
                result = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED_IGNORE_ERROR);
                break;
            default:
                // Any type not listed above ends here and exits with the full moduleResult rather
                // than only its type.
                result = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return result;
    }

}
