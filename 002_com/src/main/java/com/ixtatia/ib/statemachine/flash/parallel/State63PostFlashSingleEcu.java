/*
 * Runs a post-flash download step for one ECU in the parallel flow and turns its outcome into a
 * StateResult. The builder takes no arguments, the module runs against the built context, and the
 * context's at-least-one-ECU-to-flash flag is then read back. A controller turns that flag into
 * the StateResult. The generic parameters link the three overrides: buildContext returns the
 * context type that runModule accepts, and runModule returns the Boolean that calculateStateResult
 * receives.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.download.postflash.PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel;
import com.ixtatia.ib.flash.modules.download.postflash.PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.download.postflash.PostFlashDownloadSingleEcuAuthorCallbackModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashSingleEcuControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State63PostFlashSingleEcu extends AbstractFlashParallelState<PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel, Boolean>{

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41150;

    public State63PostFlashSingleEcu(){
        super(STATE_ID);
    }

    @Override
    public PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel buildContext() {
        return new PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel moduleContext) throws ControlFlowException {
        // The module runs before the flag is read. The next line then sees the context as the
        // module left it.
        new PostFlashDownloadSingleEcuAuthorCallbackModuleForParallel(moduleContext).run();
        Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();

        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        // The flag is passed through unchanged. A new controller is created on each call, so this
        // state keeps no result between calls.
        return new PostFlashSingleEcuControllerForParallel(isMinOneEcuToFlashAvailable).calculate();
    }
}
