/*
 * Moves on to State05PreExchangeGate when the module result reports success and otherwise stops
 * the runner, passing the failing result along.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State05PreExchangeGate;

public class CbInitMasterEcuResetVariablesController implements IStateController {

    private final ModuleResult moduleResult;

    public CbInitMasterEcuResetVariablesController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // The choice rests on isSuccess() rather than on a switch over the result type, so any
        // result that reports success moves on.
        if (moduleResult.isSuccess()) {
            // The original result is dropped on success and replaced by a plain PASSED type.
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State05PreExchangeGate.class, ModuleResultType.PASSED);
        } else {
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return stateResult;
    }
}
