/*
 * Maps the exchange module's outcome to the next step. Success continues to the check that
 * ignition is on after the exchange, and failure ends the runner.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State201CheckIgnitionOnAfterExchange;

public class DoExchangeController implements IStateController {

    /**
     * Set in the constructor below, which sits after calculate in this class.
     */
    private final ModuleResult moduleResult;

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State201CheckIgnitionOnAfterExchange.class, ModuleResultType.PASSED);
        } else {
            // The module's own result is passed through unchanged, so its type and error reach the
            // runner as they were.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return stateResult;
    }
    public DoExchangeController(ModuleResult moduleResult){
        this.moduleResult = moduleResult;
    }
}
