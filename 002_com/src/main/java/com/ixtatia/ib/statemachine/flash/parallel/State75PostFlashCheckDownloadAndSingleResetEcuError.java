/*
 * Runs the post-flash module that checks download and single-reset errors in the parallel flow.
 * Unlike the other states, this one carries no value from the module to the result step. runModule
 * always returns null, and calculateStateResult builds its controller with no arguments. The
 * module's effect therefore reaches later code only through the standard context it ran on.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror.PostFlashCheckDownloadAndSingleResetEcuErrorModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashCheckDownloadAndSingleResetEcuErrorControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State75PostFlashCheckDownloadAndSingleResetEcuError extends AbstractFlashParallelState<StandardModuleContextForParallel, Object> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41400;

    public State75PostFlashCheckDownloadAndSingleResetEcuError() {
        super(STATE_ID);
    }

    @Override
    public StandardModuleContextForParallel buildContext() {
        return new StandardModuleContextForParallelBuilder().build();
    }

    @Override
    public Object runModule(StandardModuleContextForParallel moduleContext) throws ControlFlowException, EcuBlServiceException {

        // Runs the module on the standard parallel context. Its effects stay in that context,
        // since nothing is returned from it.
        new PostFlashCheckDownloadAndSingleResetEcuErrorModuleForParallel(moduleContext).run();

        // The result type is Object, and null is the only value this method returns.
        return null;
    }

    @Override
    public StateResult calculateStateResult(Object ignore) {

        // The parameter is always null from this state's runModule and is not used here. The
        // controller computes its result with no input passed from this state.
        return new PostFlashCheckDownloadAndSingleResetEcuErrorControllerForParallel().calculate();
    }
}
