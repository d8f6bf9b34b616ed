/*
 * Routes the result of the PostSwInstruction callback. A pass continues to
 * State30PrepareEcusToUpdateViaVum with a PASSED type. Any other type goes to
 * StandardControllerModuleResult for the common routing.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State30PrepareEcusToUpdateViaVum;

/**
 * State 22 callback for PostSwInstruction module.
 *
 */
public class State22ExecutePostSwInstructionCbController implements IStateController {
    private final ModuleResult moduleResult;

    public State22ExecutePostSwInstructionCbController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {

        // getType is read once per call; a null moduleResult fails here with NullPointerException,
        // since the constructor does not check it.
        switch (moduleResult.getType()) {

        case PASSED:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30PrepareEcusToUpdateViaVum.class,
                    ModuleResultType.PASSED);

        default:
            return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }
}
