/*
 * Routes the result of the state that prepares ECUs for update via VUM. PASSED leads to
 * State70ShowVuiResult, and all other types are handled by StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State70ShowVuiResult;

public class State30PrepareEcusToUpdateViaVumController implements IStateController {

    /**
     * This result is fixed at construction, and calculate uses only its type.
     */
    private final ModuleResult moduleResult;


    public State30PrepareEcusToUpdateViaVumController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }


    @Override
    public StateResult calculate() {
        // A null type would make this enum switch throw a NullPointerException.
        switch (this.moduleResult.getType()) {

            case PASSED:
                // Success jumps straight to State70ShowVuiResult and carries PASSED forward.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State70ShowVuiResult.class,
                                       ModuleResultType.PASSED);

            default:
                // Every non-PASSED type is delegated whole to the standard handler.
                return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
        }
    }
}
