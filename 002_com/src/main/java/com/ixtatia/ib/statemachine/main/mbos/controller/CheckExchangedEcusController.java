/*
 * Routes the flow after the exchanged-ECU check. The module result is an enum whose constants are
 * named after the state to run next, so this controller only turns the constant into the matching
 * state class with a PASSED result. The four recognised targets are enabling vehicle access,
 * checking ignition on, pre-job documentation and the pre-flash gate. Any other constant ends the
 * runner as failed.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State201CheckIgnitionOnAfterExchange;
import com.ixtatia.ib.statemachine.main.mbos.State28EnableVehicleAccessAfterExchange;
import com.ixtatia.ib.statemachine.main.mbos.State40GatePreFlash;
import com.ixtatia.ib.statemachine.main.mbos.State76PreJobDocumentation;

public class CheckExchangedEcusController implements IStateController {

    private final CheckExchangedEcusModuleResult moduleResult;

    public CheckExchangedEcusController(
        CheckExchangedEcusModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // Each case label must match a state class of the same name. Adding an enum constant
        // without a case here sends it to the failing default branch, and a null result throws
        // NullPointerException at the switch.
        switch (moduleResult) {
        case State28EnableVehicleAccessAfterExchange:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State28EnableVehicleAccessAfterExchange.class, ModuleResultType.PASSED);
            break;
        case State201CheckIgnitionOnAfterExchange:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State201CheckIgnitionOnAfterExchange.class, ModuleResultType.PASSED);
            break;
        case State76PreJobDocumentation:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State76PreJobDocumentation.class, ModuleResultType.PASSED);
            break;
        case State40GatePreFlash:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State40GatePreFlash.class, ModuleResultType.PASSED);
            break;
        // A fresh FAILED result carries no error object, so the exit gives no detail on which
        // constant arrived.
        default:
            ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED);
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
            break;
        }
        return stateResult;
    }
}
