/*
 * Routes the outcome of the exchanged-ECU check to the state it names. Each enum constant shares
 * its name with a state class, and the matching class becomes the next state with a PASSED result.
 * Any constant not listed stops the runner with a new FAILED result.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.checkexchangedecus.CheckExchangedEcusModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State201CheckIgnitionOnAfterExchange;
import com.ixtatia.ib.statemachine.main.legacy.State28EnableVehicleAccessAfterExchange;
import com.ixtatia.ib.statemachine.main.legacy.State40GatePreFlash;
import com.ixtatia.ib.statemachine.main.legacy.State76PreJobDocumentation;

public class CheckExchangedEcusController implements IStateController {

    private final CheckExchangedEcusModuleResult moduleResult;

    public CheckExchangedEcusController(CheckExchangedEcusModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // Switching on the enum value means a null result throws a NullPointerException. A new
        // constant added to CheckExchangedEcusModuleResult falls into the default branch and stops
        // the runner until a case is added here. For example, State40GatePreFlash leads to
        // State40GatePreFlash.class with PASSED.
        switch (moduleResult) {
            case State28EnableVehicleAccessAfterExchange:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State28EnableVehicleAccessAfterExchange.class, ModuleResultType.PASSED);
                break;
            case State201CheckIgnitionOnAfterExchange:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State201CheckIgnitionOnAfterExchange.class, ModuleResultType.PASSED);
                break;
            case State76PreJobDocumentation:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State76PreJobDocumentation.class, ModuleResultType.PASSED);
                break;
            case State40GatePreFlash:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40GatePreFlash.class, ModuleResultType.PASSED);
                break;
            default:
                // The enum is not a ModuleResult, so a new FAILED result is built for the exit; no
                // detail from the check goes with it.
                ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED);
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
        }
        // Every branch assigns stateResult, so it is never left unset here.
        return stateResult;
    }
}
