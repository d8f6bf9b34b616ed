/*
 * Routes the ECU initializer's outcome. Success continues to the CeBAS methods step when required,
 * and failure exits the runner. Both branches hand on the module result object unchanged.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State35DoCebasMethodsIfRequired;

public class MbosEcuInitializerController implements IStateController{
    private final ModuleResult moduleResult;

    public MbosEcuInitializerController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        if(moduleResult.isSuccess()){
            // Passes the module result itself rather than a fixed PASSED, so its type and contents
            // reach the next state.
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State35DoCebasMethodsIfRequired.class, moduleResult);
        } else {
            return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
    }
}
