/*
 * Routes the result of enabling vehicle access after an exchange. Success continues to determining
 * the target backend SK ids. Failure is logged and delegated to the shared standard controller
 * logic.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State29DetermineTargetBackendSKIds;

public class EnableVehicleAccessAfterExchangeController implements IStateController{
    private static final IBProtocol logger = IBProtocol.getLogger( EnableVehicleAccessAfterExchangeController.class );
    private final ModuleResult moduleResult;

    public EnableVehicleAccessAfterExchangeController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        if (moduleResult.isSuccess()) {
            // Passes on the module's own type rather than a fixed PASSED, so whichever success
            // type the module reported travels to the next state.
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State29DetermineTargetBackendSKIds.class, moduleResult.getType());
        } else {
            logger.error("EnableVehicleAccess - error occured.");
            // The standard controller picks the failure transition from the module result.
            stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
        return stateResult;
    }
}
