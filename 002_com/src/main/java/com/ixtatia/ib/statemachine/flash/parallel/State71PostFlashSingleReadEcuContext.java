/*
 * Runs the post-flash module that reads ECU context for single ECUs in the parallel flow, then
 * derives a StateResult. It uses the standard parallel context from a builder with no arguments.
 * After the module runs, the context's at-least-one-ECU-to-flash flag is returned and passed to a
 * controller for the transition decision.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.single.PostFlashSingleReadEcuContextModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashSingleReadEcuContextController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State71PostFlashSingleReadEcuContext extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41350;

    public State71PostFlashSingleReadEcuContext() {
        super(STATE_ID);
    }

    @Override
    public StandardModuleContextForParallel buildContext() {
        return new StandardModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(StandardModuleContextForParallel moduleContext) throws ControlFlowException, EcuBlServiceException {
        new PostFlashSingleReadEcuContextModuleForParallel(moduleContext).run();

        // The flag is taken from the context only after the module has finished with it.
        final Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();

        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        // The controller is created fresh with the flag and computes the result at once.
        return new PostFlashSingleReadEcuContextController(isMinOneEcuToFlashAvailable).calculate();
    }
}
