/*
 * Decides where the parallel flow goes after the ZKB scheduler step, using two inputs fixed at
 * construction: the scheduler's module result and whether programming is finished. Only a passed
 * result is routed. Finished programming leads to the post-flash reset state, and unfinished
 * programming loops back to the precondition check for the next flash keys.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.State37CheckPreconditionFlash;
import com.ixtatia.ib.statemachine.flash.parallel.State85PostFlashProcessResetAfterAllFlashModules;

/**
 * Implementation for parallel flashing
 * 
 */
public class PreFlashZKBSchedulerControllerForParallel implements IStateController {
    
    private static final IBProtocol logger = IBProtocol.getLogger(PreFlashZKBSchedulerControllerForParallel.class);
    

    /**
     * True when no flash keys remain to be programmed; it is read only when the module result has
     * passed.
     */
    private final boolean isProgrammingFinished;
    private final ModuleResult moduleResult;

    public PreFlashZKBSchedulerControllerForParallel(final boolean isProgrammingFinished, final ModuleResult moduleResult) {
        this.isProgrammingFinished = isProgrammingFinished;
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        if (moduleResult.getType().isPassed()) {
            final StateResult stateResult;
            //check if there are more ECUs to be scheduled
            if (isProgrammingFinished) {
                logger.info("There are NO more Flashkeys to be programmed");
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State85PostFlashProcessResetAfterAllFlashModules.class, ModuleResultType.PASSED);
            } else {
                logger.info("There are Flashkey(s) to be programmed");
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State37CheckPreconditionFlash.class, ModuleResultType.PASSED);
            }
            return stateResult;
        }
        // Any non-passed result ends here: the error is logged and an IllegalStateException is
        // thrown, so failures produce no StateResult.
        final String msg = "Missing next state for value isProgrammingFinished!";
        logger.error(msg);
        throw new IllegalStateException(msg);
    }

}
