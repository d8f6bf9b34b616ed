/*
 * Chooses the step after DoCebasMethodsIfRequired: a successful module result leads to
 * State40GatePreFlash with PASSED, and a failure exits the runner with the module result
 * unchanged.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State40GatePreFlash;

public class State35DoCebasMethodsIfRequiredController implements IStateController {

    /**
     * Result of the preceding module, fixed at construction; calculate reads only its isSuccess
     * flag to choose between the two branches.
     */
    private final ModuleResult module;

    public State35DoCebasMethodsIfRequiredController(ModuleResult module) {
        this.module = module;
    }

    @Override
    public StateResult calculate() {
        final StateResult result;
        if (this.module.isSuccess()){
            // Success
            result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40GatePreFlash.class, ModuleResultType.PASSED);
        } else {
            // Error handling
            result = new StateResult(RunnerState.EXIT_RUNNER, this.module);
        }
        return result;
    }
}
