/*
 * Runs after the parallel retry check over all firmware modules. If any ECU is still available, it
 * continues to the tidy-up state that re-enables CAN DTC handling; otherwise it ends at the final
 * state with an ignorable failure. The branching matches the shared multiple-ECU controller but is
 * written out here with its own warning text.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.State99TidyUpAndEnableCanDTCHandling;

public class State95PostFlashCheckRetryFlashingAllFwModulesControllerForParallel implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(State95PostFlashCheckRetryFlashingAllFwModulesControllerForParallel.class);
    
    private final boolean isMinOneEcuToFlashAvailable;

    
    public State95PostFlashCheckRetryFlashingAllFwModulesControllerForParallel(  boolean isMinOneEcuToFlashAvailable) {
        this.isMinOneEcuToFlashAvailable = isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;

        // The flag alone decides the route and no module result is consulted, so a false flag
        // always yields CONTINUE_FINALSTATE with FAILED_IGNORE_ERROR.
        if ( isMinOneEcuToFlashAvailable) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State99TidyUpAndEnableCanDTCHandling.class, ModuleResultType.PASSED);
        } else {
            logger.warn("No more ecu is available => Ignore Error Final State reached");
            stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED_IGNORE_ERROR);
        }
        return stateResult;
    }
}
