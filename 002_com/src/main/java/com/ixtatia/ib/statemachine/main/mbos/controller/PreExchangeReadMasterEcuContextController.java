/*
 * Converts the result of reading the master ECU context into the next step. On success the runner
 * continues to State08PreExchangeSaveCodingMasterEcu with a fresh PASSED result; otherwise it
 * exits.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State08PreExchangeSaveCodingMasterEcu;

public class PreExchangeReadMasterEcuContextController implements IStateController {
    
    private final ModuleResult moduleResult;
    
    public PreExchangeReadMasterEcuContextController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }
    
    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // The failure branch hands over the module's own result rather than a new one, so whatever
        // type and detail it carries become the exit result.
        if (moduleResult.isSuccess()) {
            // goto next state
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State08PreExchangeSaveCodingMasterEcu.class,
                ModuleResultType.PASSED);
        } else {
            // Error
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, this.moduleResult);
        }
        return stateResult;
    }
    
    
}
