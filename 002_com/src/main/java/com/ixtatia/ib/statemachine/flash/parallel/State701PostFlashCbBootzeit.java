/*
 * Runs the post-flash CB Bootzeit module against a standard parallel module context and maps the
 * result to a StateResult. The builder takes no arguments. After the module runs, the context's
 * at-least-one-ECU-to-flash flag is returned and passed to a controller. The same standard context
 * type and builder also appear in the single-reset, read-ECU-context, check-error and final-reset
 * states.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashcbbootzeit.PostFlashCbBootzeitModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashCbBootzeitControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State701PostFlashCbBootzeit extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean> {


    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41300;

    public State701PostFlashCbBootzeit(){
        super(STATE_ID);
    }
    @Override
    public StandardModuleContextForParallel buildContext() {
        return new StandardModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(StandardModuleContextForParallel moduleContext) throws ControlFlowException {

        // The module has to finish before the flag is read, because the flag comes from the same
        // context object.
        new PostFlashCbBootzeitModuleForParallel(moduleContext).run();

        Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();

        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        // The controller receives the flag unchanged and computes the state result from it.
        return new PostFlashCbBootzeitControllerForParallel(isMinOneEcuToFlashAvailable).calculate();
    }
}
