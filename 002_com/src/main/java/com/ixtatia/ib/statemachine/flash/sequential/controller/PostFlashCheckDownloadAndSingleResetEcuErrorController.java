/*
 * Maps the post-flash check retry verdict onto a transition. Continuing to retry-or-fail
 * evaluation leads to State95. Continuing to the next flash step loops back to State30, and both
 * of these carry a PASSED type. Any other verdict exits the runner as FAILED.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.postflashcheck.check.PostFlashCheckRetryModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State30PreFlashZKBScheduler;
import com.ixtatia.ib.statemachine.flash.sequential.State95PostFlashCheckRetryFlashingAllFwModules;

public class PostFlashCheckDownloadAndSingleResetEcuErrorController implements IStateController {

    private final PostFlashCheckRetryModuleResult moduleResult;

    public PostFlashCheckDownloadAndSingleResetEcuErrorController(final PostFlashCheckRetryModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // A null verdict throws a NullPointerException at the switch rather than reaching the
        // default branch.
        switch (moduleResult) {
        case ContinueToRetryOrFailEvaluation:
            // The PASSED type here only marks the transition; State95 is where the retry-or-fail
            // decision is made.
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State95PostFlashCheckRetryFlashingAllFwModules.class, ModuleResultType.PASSED);
        case ContinueToNextFlashStep:
            //go to next flash state
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30PreFlashZKBScheduler.class,
                    ModuleResultType.PASSED);
        default:
            // Covers every other enum constant; the exit carries only the FAILED type, with no
            // error object or exception.
            return new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
        }
    }
}
