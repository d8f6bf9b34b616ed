/*
 * Runs the post-flash process reset that follows all flashed modules in the parallel flow and maps
 * its outcome to a StateResult. A builder with no arguments creates the standard parallel context,
 * and the module runs on it. The context's at-least-one-ECU-to-flash flag is then read and given
 * to a controller that computes the transition result. Only ControlFlowException is declared from
 * runModule.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashfinalreset.PostFlashProcessResetAfterAllFlashModulesModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashProcessResetAfterAllFlashModulesControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State85PostFlashProcessResetAfterAllFlashModules extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41600;

    public State85PostFlashProcessResetAfterAllFlashModules() {
        super(STATE_ID);
    }

    @Override
    public StandardModuleContextForParallel buildContext() {
        return new StandardModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(StandardModuleContextForParallel moduleContext) throws ControlFlowException {
        // The module must run first, because the following line reads its outcome from the same
        // context.
        new PostFlashProcessResetAfterAllFlashModulesModuleForParallel(moduleContext).run();

        final Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();

        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        // Each call builds a new controller around the flag, so no state is shared between calls.
        return new PostFlashProcessResetAfterAllFlashModulesControllerForParallel(isMinOneEcuToFlashAvailable).calculate();
    }
}
