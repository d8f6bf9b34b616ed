/*
 * Routes the outcome of the pre-GetSwInstruction state. It wraps a single ModuleResult and turns
 * it into a StateResult on calculate: PASSED continues to State15PreTargetStateReadEcuContext, and
 * all other types take the shared standard path.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State15PreTargetStateReadEcuContext;

public class State13PreGetSwInstructionController implements IStateController {

    /**
     * This result is fixed at construction, and only its type drives the decision.
     */
    private final ModuleResult moduleResult;


    public State13PreGetSwInstructionController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }


    @Override
    public StateResult calculate() {
        // If getType returned null, this enum switch would throw a NullPointerException.
        switch (this.moduleResult.getType()) {

            case PASSED:
                // On success, go on to reading the target-state ECU context and keep PASSED as the
                // result type.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State15PreTargetStateReadEcuContext.class,
                                       ModuleResultType.PASSED);

            default:
                // Non-PASSED types, failures included, are resolved by
                // StandardControllerModuleResult.
                return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
        }
    }
}
