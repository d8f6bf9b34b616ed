/*
 * Decides what follows enabling vehicle access after an exchange. The flow continues to
 * State29DetermineTargetBackendSKIds unless the result is neither passed nor successful. In that
 * case it logs an error and defers to the standard module-result controller.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State29DetermineTargetBackendSKIds;

public class EnableVehicleAccessAfterExchangeController implements IStateController {

    /** Logger */
    private static final IBProtocol logger = IBProtocol.getLogger(EnableVehicleAccessAfterExchangeController.class);

    private final ModuleResult moduleResult;

    public EnableVehicleAccessAfterExchangeController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        // Both checks must fail to take the error path; a result whose type is passed, or one that
        // reports success, continues.
        if (!moduleResult.getType().isPassed() && !moduleResult.isSuccess()) {
            logger.error("EnableVehicleAccess - error occured.");
            stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
        } else {
            // The module's own type is forwarded rather than PASSED, so a successful result that
            // is not of a passed type keeps its type in the next state.
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State29DetermineTargetBackendSKIds.class, moduleResult.getType());
        }

        return stateResult;
    }

}
