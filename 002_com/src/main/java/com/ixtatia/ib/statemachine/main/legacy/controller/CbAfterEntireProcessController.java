/*
 * Maps the PASS or FAIL result of the callback after the entire process to the next step. PASS
 * goes on to State95FinalPing, FAIL goes to the final state instead of exiting the runner, and any
 * other constant throws.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State95FinalPing;

public class CbAfterEntireProcessController implements IStateController {

    private final CbAfterEntireProcessModuleResult moduleResult;

    public CbAfterEntireProcessController(CbAfterEntireProcessModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // The switch is on the enum value itself, so a null result throws a NullPointerException.
        switch (moduleResult) {
            case PASS:
                // A fresh PASSED ModuleResult is built because the enum value cannot be passed on
                // as a ModuleResult.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State95FinalPing.class, new ModuleResult(ModuleResultType.PASSED));
            case FAIL:
                // CONTINUE_FINALSTATE is used instead of EXIT_RUNNER, so a failed callback still
                // goes to the final state.
                return new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
            default:
                throw new IllegalStateException("Case is not meant to exist!");
        }
    }
}
