/*
 * Routes the runner by the module's result type: PASSED leads to State310Online, FAILED to
 * State320Offline, and every other type ends the runner. All three outcomes report PASSED, so
 * FAILED picks a branch here rather than signalling an error.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State310Online;
import com.ixtatia.ib.statemachine.scn.State320Offline;

public class GateOnlineOfflineController implements IStateController {
    private final ModuleResult moduleResult;

    public GateOnlineOfflineController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        switch (moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State310Online.class, ModuleResultType.PASSED);
                break;
            case FAILED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State320Offline.class, ModuleResultType.PASSED);
                break;
            default:
                // Exiting still reports PASSED, so for example a FAILED_USER_ABORT from the module
                // ends the run without a failure type.
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.PASSED);
                break;
        }

        return stateResult;
    }
}
