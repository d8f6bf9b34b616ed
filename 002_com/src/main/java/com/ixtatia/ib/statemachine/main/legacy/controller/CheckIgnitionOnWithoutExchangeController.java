/*
 * Maps the outcome of a control-tree check to the next state-machine step: a PASSED result moves
 * on to State29DetermineTargetBackendSKIds, and every other result type is handed to the shared
 * global error controller. The control tree result is fixed at construction, so calculate returns
 * the same decision on every call.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State29DetermineTargetBackendSKIds;

public class CheckIgnitionOnWithoutExchangeController implements IStateController {

    private final ControlTreeResult ctResult;

    public CheckIgnitionOnWithoutExchangeController(final ControlTreeResult ctResult) {
        this.ctResult = ctResult;
    }

    @Override
    public StateResult calculate() {
        return processResult();
    }

    private StateResult processResult() {
        final StateResult stateResult;

        final ControlTreeResultType resultType = ctResult.getResultType();
        // Switching on a null result type would throw NullPointerException, so the control tree
        // result must always carry a type.
        switch (resultType) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State29DetermineTargetBackendSKIds.class,
                        ModuleResultType.PASSED);
                break;
            default:
                // Every non-PASSED type, including any value added to the enum later, falls
                // through here and is turned into a state result from the whole control tree
                // result by StandardErrorControllerGlobalCB.
                stateResult = new StandardErrorControllerGlobalCB().calculateStateResult(ctResult);
                break;
        }

        return stateResult;
    }

}
