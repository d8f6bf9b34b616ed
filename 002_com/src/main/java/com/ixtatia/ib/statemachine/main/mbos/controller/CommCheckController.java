/*
 * Turns the communication-check module result into the next state. Only a PASSED type moves on, to
 * the callback state before the entire master-ECU process. Every other type stops the runner with
 * a central comm-check error. The incoming result is logged before the decision so its details
 * survive even when it is replaced.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State04CbBeforeEntireProcessMasterEcu;

public class CommCheckController implements IStateController {
    private static final IBProtocol logger = IBProtocol.getLogger( CommCheckController.class );
    private final ModuleResult moduleResult;

    public CommCheckController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // Logged first because on failure the module's own result is not passed on and this line
        // is its only trace.
        logger.info("CommCheck finished with result:\t" + moduleResult);
        final StateResult stateResult;

        // Switches on the type alone, so any non-PASSED value is treated the same way, including
        // success-like types other than PASSED.
        switch(moduleResult.getType()){
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State04CbBeforeEntireProcessMasterEcu.class, ModuleResultType.PASSED);
                break;
            default:
                logger.error("Retry on battery voltage error failed");
                // A fresh error is built from the central code in place of the module's error.
                // Callers therefore always see CENTRAL_COMM_CHECK_FAILED, whatever went wrong.
                final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_COMM_CHECK_FAILED).build();
                final ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
                // Exits the runner outright and does not route to a final state.
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
        }

        return stateResult;
    }
}
