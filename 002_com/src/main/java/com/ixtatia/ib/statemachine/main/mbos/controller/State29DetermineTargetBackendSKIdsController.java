/*
 * Maps the outcome of determining the target backend SK ids. Success continues to
 * State32InitializeRelevantEcus with a fresh PASSED result, and failure exits the runner carrying
 * the module's own result.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State32InitializeRelevantEcus;

/**
 * After module step. Controller generates a new StateResult step.
 *
 */
public class State29DetermineTargetBackendSKIdsController implements IStateController {
    
    private final ModuleResult moduleResult;
    
    public State29DetermineTargetBackendSKIdsController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }
    
    @Override public StateResult calculate() {
        final StateResult stateResult;
        // Only isSuccess is consulted. On success the module result is replaced by a plain PASSED,
        // so any detail it held is not forwarded to the next state.
        if (this.moduleResult.isSuccess()) {
            // Success
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State32InitializeRelevantEcus.class,
                ModuleResultType.PASSED);
        } else {
            // Error
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, this.moduleResult);
        }
        return stateResult;
    }
    

}
