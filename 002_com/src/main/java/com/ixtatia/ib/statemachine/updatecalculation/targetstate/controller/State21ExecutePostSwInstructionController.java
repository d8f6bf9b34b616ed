/*
 * Decides where the run goes after the PostSwInstruction module. A pass moves on to the callback
 * state State22ExecutePostSwInstructionCb. Every other result type is handed to
 * StandardControllerModuleResult, so failures follow that shared handling instead of being decided
 * here.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State22ExecutePostSwInstructionCb;

/**
 * State 21: PostSwInstruction module.
 *
 */
public class State21ExecutePostSwInstructionController implements IStateController {
    private final ModuleResult moduleResult;

    public State21ExecutePostSwInstructionController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {

        switch (moduleResult.getType()) {

        case PASSED:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State22ExecutePostSwInstructionCb.class,
                    ModuleResultType.PASSED);

        default:
            // A new StandardControllerModuleResult is created on each call, and whatever
            // StateResult it computes is returned unchanged.
            return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }
}
