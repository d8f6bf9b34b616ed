/*
 * Maps the result of the parallel signature-preparation step to the next runner move. A pass
 * continues to the parallel ECU-preparation state. An ignorable failure jumps to the final state.
 * Any other result stops the runner.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.State20PreFlashEcuPrep;

/**
 * Implementation for parallel flashing
 * 
 */
public class PreFlashSignatureStateControllerParallel implements IStateController {

    private final ModuleResult moduleResult;

    public PreFlashSignatureStateControllerParallel(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        // Any type other than PASSED or FAILED_IGNORE_ERROR falls to default, which exits the
        // runner and passes on the whole original result rather than just its type.
        switch (moduleResult.getType()) {
        case PASSED:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State20PreFlashEcuPrep.class,
                ModuleResultType.PASSED);
            break;
        case FAILED_IGNORE_ERROR:
            stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED_IGNORE_ERROR);
            break;
        default:
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
            break;
        }
        return stateResult;
    }
}
