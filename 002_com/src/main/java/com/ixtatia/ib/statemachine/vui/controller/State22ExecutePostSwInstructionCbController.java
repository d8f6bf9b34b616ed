/*
 * Decides the successor of the post-instruction state. PASSED continues to
 * State30PrepareEcusToUpdateViaVum, and every other result type is delegated to
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State30PrepareEcusToUpdateViaVum;

public class State22ExecutePostSwInstructionCbController implements IStateController {

    /**
     * This result is assigned once at construction, and only its type is examined.
     */
    private final ModuleResult moduleResult;


    public State22ExecutePostSwInstructionCbController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }


    @Override
    public StateResult calculate() {
        // If getType returned null, this enum switch would throw a NullPointerException.
        switch (this.moduleResult.getType()) {

            case PASSED:
                // On success, continue to State30PrepareEcusToUpdateViaVum with the PASSED type.
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30PrepareEcusToUpdateViaVum.class,
                                       ModuleResultType.PASSED);

            default:
                // Non-PASSED types take the shared standard path, which builds the StateResult.
                return new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
        }
    }
}
