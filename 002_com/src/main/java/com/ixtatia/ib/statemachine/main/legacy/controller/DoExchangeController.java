/*
 * After an exchange step, continues to checking that ignition is on after the exchange when the
 * module result reports success, and otherwise exits the runner.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State201CheckIgnitionOnAfterExchange;

public class DoExchangeController implements IStateController {

    private final ModuleResult moduleResult;

    public DoExchangeController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State201CheckIgnitionOnAfterExchange.class, ModuleResultType.PASSED);
        } else {
            // On failure the module's own result, with its type and any error it holds, is passed
            // on as the exit result.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }

        return stateResult;
    }

}
