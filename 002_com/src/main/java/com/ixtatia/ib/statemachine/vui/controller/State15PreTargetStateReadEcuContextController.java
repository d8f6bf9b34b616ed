/*
 * Decides where the state machine goes after the state that reads the target-state ECU context. A
 * PASSED ModuleResult continues to State18ExecutePreSwInstructionCb, and any other type is
 * delegated to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State18ExecutePreSwInstructionCb;

public class State15PreTargetStateReadEcuContextController implements IStateController {

    /**
     * This field is assigned once, and calculate consults only its type.
     */
    private final ModuleResult moduleResult;


    public State15PreTargetStateReadEcuContextController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }


    @Override
    public StateResult calculate() {
        // A null type throws a NullPointerException here, because Java enum switches cannot take
        // null.
        switch (this.moduleResult.getType()) {

            case PASSED:
                // The success path advances to State18ExecutePreSwInstructionCb and reports
                // PASSED.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State18ExecutePreSwInstructionCb.class,
                                       ModuleResultType.PASSED);

            default:
                // Every other type falls through to the common handler, which builds the
                // StateResult from the whole moduleResult.
                return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
        }
    }
}
