/*
 * On a PASSED result, moves on to State045CbInitMasterEcuResetVariables. Every other result type
 * goes to StandardControllerModuleResult, which decides what happens next.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State045CbInitMasterEcuResetVariables;

public class CbBeforeEntireProcessMasterEcuController implements IStateController {

    private final ModuleResult moduleResult;

    public CbBeforeEntireProcessMasterEcuController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // The type of a null moduleResult cannot be read, so null input fails here.
        switch (moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State045CbInitMasterEcuResetVariables.class, ModuleResultType.PASSED);
            default:
                // Covers FAILED and all other types with one shared rule instead of handling each
                // here.
                return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }
}
