/*
 * Handles the online branch result and shares its success target, State40ScnDiffPreCoding, with
 * OfflineController. A FAILED result still lets the runner go on to its final state marked FAILED,
 * while any other type exits the runner outright.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State40ScnDiffPreCoding;

public class OnlineController implements IStateController {

    private final ModuleResult moduleResult;

    public OnlineController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        switch (this.moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40ScnDiffPreCoding.class, ModuleResultType.PASSED);
                break;
            // Only FAILED takes the final-state path; types such as an ignored error or an abort
            // fall to the exit branch, which is also marked FAILED.
            case FAILED:
                stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
                break;
            default:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
                break;
        }
        return stateResult;
    }
}
