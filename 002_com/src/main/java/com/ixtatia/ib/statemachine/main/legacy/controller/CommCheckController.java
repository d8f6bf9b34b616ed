/*
 * Checks the result of the communication check module. On PASSED the flow moves to the callback
 * state run before the entire process on the master ECU. On any other type the runner exits with
 * FAILED plus the central comm-check error. The full module result is logged at info level before
 * the decision.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State04CbBeforeEntireProcessMasterEcu;

public class CommCheckController implements IStateController {

    /** Logger */
    private static final IBProtocol logger = IBProtocol.getLogger(CommCheckController.class);

    private final ModuleResult moduleResult;

    public CommCheckController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        logger.info("CommCheck finished with result:\t" + moduleResult);

        final StateResult stateResult;
        // Only the PASSED type continues; every other type, whatever its kind, exits the runner.
        switch (moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State04CbBeforeEntireProcessMasterEcu.class,
                        ModuleResultType.PASSED);
                break;
            default:
                logger.error("Retry on battery voltage error failed");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_COMM_CHECK_FAILED).build();
                // The module's own result is not forwarded; the exit carries a new FAILED result
                // holding the comm-check error code instead.
                ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED, ibError);
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
                break;
        }

        return stateResult;
    }

}
