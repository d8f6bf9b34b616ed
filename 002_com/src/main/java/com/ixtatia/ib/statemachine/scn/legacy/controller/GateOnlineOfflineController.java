/*
 * Chooses between the online and offline branches from a gate module result. PASSED continues to
 * State310Online, FAILED continues to State320Offline, and any other type exits the runner.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State310Online;
import com.ixtatia.ib.statemachine.scn.legacy.State320Offline;

public class GateOnlineOfflineController implements IStateController {

    private final ModuleResult moduleResult;

    public GateOnlineOfflineController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        // Both branch targets and even the exit carry ModuleResultType.PASSED, so the gate's own
        // FAILED outcome is not reported as a failure; it only selects the offline path.
        switch (this.moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State310Online.class, ModuleResultType.PASSED);
                break;
            case FAILED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State320Offline.class, ModuleResultType.PASSED);
                break;
            default:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.PASSED);
                break;
        }
        return stateResult;
    }

}
