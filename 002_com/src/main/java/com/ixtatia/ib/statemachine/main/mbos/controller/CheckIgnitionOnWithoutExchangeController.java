/*
 * Decides the step after checking that the ignition is on when no ECU was exchanged. PASSED
 * continues to State29DetermineTargetBackendSKIds, which differs from the after-exchange path that
 * pings first. All other control tree result types go to the shared global-callback error mapping.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State29DetermineTargetBackendSKIds;

public class CheckIgnitionOnWithoutExchangeController
    implements IStateController {

    private final ControlTreeResult ctResult;

    public CheckIgnitionOnWithoutExchangeController(
        ControlTreeResult ctResult) {
        this.ctResult = ctResult;
    }

    @Override
    public StateResult calculate() {
        return processResult(ctResult);
    }

    private StateResult processResult(ControlTreeResult ctResult) {
        StateResult stateResult;
        // A null ctResult throws NullPointerException here, before any state is chosen.
        ControlTreeResultType resultType = ctResult.getResultType();

        switch (resultType) {
        case PASSED:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State29DetermineTargetBackendSKIds.class, ModuleResultType.PASSED);
            break;
        default:
            stateResult = new StandardErrorControllerGlobalCB()
                .calculateStateResult(ctResult);
            break;
        }
        return stateResult;
    }
}
