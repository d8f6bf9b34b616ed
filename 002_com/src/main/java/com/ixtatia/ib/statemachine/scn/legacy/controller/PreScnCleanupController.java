/*
 * Checks the cleanup step that precedes SCN work. On success the runner continues to
 * State300GateOnlineOffline with a PASSED result; on failure it logs an error and exits the runner
 * carrying the original module result.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State300GateOnlineOffline;

/** the controller implementation. */
public class PreScnCleanupController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(PreScnCleanupController.class);

    private final ModuleResult moduleResult;

    /** constructor.
     * @param pModuleResult the result.
     */
    public PreScnCleanupController(ModuleResult pModuleResult) {
        this.moduleResult = pModuleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        // Tests isSuccess on the result itself rather than switching on its type, so ModuleResult
        // decides which outcomes count as success.
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State300GateOnlineOffline.class, ModuleResultType.PASSED);
        } else {
            logger.error("SCN - scn cleanup error occured.");
            // Unlike the other controllers here, the incoming result is passed through unchanged,
            // keeping its type for the caller.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return stateResult;
    }

}
