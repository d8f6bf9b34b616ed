/*
 * Decides what follows the flashware init validation. On success it continues to
 * StateVp20LocalPreVP with a fresh PASSED type. On any failure it returns no StateResult at all.
 * Instead it throws an IbAbortException whose cause is marked as coming from the GUI, so the
 * unsuccessful case is handled as a user abort rather than as an error exit of the runner.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromGui;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp20LocalPreVP;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashwareInitValidationStateController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareInitValidationStateController.class);

    private final ModuleResult moduleResult;

    public FlashwareInitValidationStateController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() throws ControlFlowException {
        // The whole result is logged before branching, so the failure case still leaves a trace
        // before the exception is thrown.
        logger.info("FlashwareInitValidation Result = " + moduleResult);
        final StateResult stateResult;

        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp20LocalPreVP.class, ModuleResultType.PASSED);
        } else {
            // Every non-success result, whatever its type or error, takes this path with the same
            // fixed cause text.
            final IbAbortCauseFromGui ibAbortCauseFromGui = new IbAbortCauseFromGui(
                    "User aborted on Multiple Flashware.ini GUI");
            throw new IbAbortException(ibAbortCauseFromGui);
        }
        return stateResult;
    }
}
