/*
 * Turns the outcome of the pre-exchange save-coding step into the next step: success continues to
 * State10DoExchange with PASSED, and failure exits the runner.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State10DoExchange;

public class PreExchangeSaveCodingMasterEcuController implements IStateController {
    
    private final ModuleResult moduleResult;
    
    public PreExchangeSaveCodingMasterEcuController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }
    
    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // isSuccess alone decides. On failure the original ModuleResult is passed unchanged to the
        // exit StateResult, while success replaces it with a new PASSED value.
        if (moduleResult.isSuccess()) {
            // goto next state
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State10DoExchange.class,
                ModuleResultType.PASSED);
        } else {
            // Error
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, this.moduleResult);
        }
        return stateResult;
    }
    
    
}
