/*
 * Handles the offline branch result: PASSED continues to State40ScnDiffPreCoding, while any other
 * type exits the runner and reports a user abort.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State40ScnDiffPreCoding;

public class OfflineController implements IStateController {

    private final ModuleResult moduleResult;

    public OfflineController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        switch (this.moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40ScnDiffPreCoding.class, ModuleResultType.PASSED);
                break;
            default:
                // Every non-passed type, plain FAILED included, is recorded as FAILED_USER_ABORT
                // instead of forwarding the original result, so the original type is not passed
                // on.
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_USER_ABORT));
                break;
        }
        return stateResult;
    }

}
