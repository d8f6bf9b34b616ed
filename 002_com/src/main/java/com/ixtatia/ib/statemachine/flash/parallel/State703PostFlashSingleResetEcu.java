/*
 * Runs the post-flash single ECU reset module in the parallel flow and turns its outcome into a
 * StateResult. The standard parallel context comes from a builder with no arguments. The module
 * runs on it, and the context's at-least-one-ECU-to-flash flag is then handed to a controller.
 * Only ControlFlowException is declared from runModule.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashsinglereset.PostFlashSingleResetEcuModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashSingleResetEcuControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State703PostFlashSingleResetEcu extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41320;

    public State703PostFlashSingleResetEcu() {
        super(STATE_ID);
    }

    @Override
    public StandardModuleContextForParallel buildContext() {
        return new StandardModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(StandardModuleContextForParallel moduleContext) throws ControlFlowException {
        // The module must finish before the context is queried on the next line.
        new PostFlashSingleResetEcuModuleForParallel(moduleContext).run();

        Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();

        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {

        // The flag is the controller's only input, so the result depends on nothing else from this
        // state.
        return new PostFlashSingleResetEcuControllerForParallel(isMinOneEcuToFlashAvailable).calculate();
    }
}
