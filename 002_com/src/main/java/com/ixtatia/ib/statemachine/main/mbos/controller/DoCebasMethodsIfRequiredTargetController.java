/*
 * Decides the runner state that follows a module run for this target variant. Because the switch
 * has only a default branch, any result type produces EXIT_RUNNER, and the received module result
 * is carried inside the StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class DoCebasMethodsIfRequiredTargetController implements IStateController {

    private final ModuleResult moduleResult;

    public DoCebasMethodsIfRequiredTargetController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            default:
                return new StateResult(RunnerState.EXIT_RUNNER, this.moduleResult);
        }
    }
}
