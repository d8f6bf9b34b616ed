/*
 * Runs the module that reads ECU context after all modules have been flashed in the parallel flow,
 * then derives a StateResult. It uses its own context type,
 * PostFlashReadEcuModuleContextForParallel, built without arguments. After the module runs, the
 * context's at-least-one-ECU-to-flash flag is returned, and a controller turns that Boolean into
 * the result. EcuBlServiceException as well as ControlFlowException can leave runModule.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuContextAfterAllFlashedModulesModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuContextAfterAllModuleForParallel;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuModuleContextForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashReadEcuContextAfterAllFlashedModulesControllerForPrallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State85PostFlashReadEcuContextAfterAllFlashedModules extends AbstractFlashParallelState<PostFlashReadEcuModuleContextForParallel, Boolean> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41700;

    public State85PostFlashReadEcuContextAfterAllFlashedModules() {
        super(STATE_ID);
    }

    @Override
    public PostFlashReadEcuModuleContextForParallel buildContext() {
        // The builder takes no arguments, unlike the builders in the DoIP and stop/start states,
        // which get getStateData().
        return new PostFlashReadEcuContextAfterAllFlashedModulesModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(PostFlashReadEcuModuleContextForParallel moduleContext) throws ControlFlowException, EcuBlServiceException {

        // The module runs on the context before the flag is read, so the flag reflects its
        // outcome.
        new PostFlashReadEcuContextAfterAllModuleForParallel(moduleContext).run();

        Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();

        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        // The controller gets the flag unchanged and computes the state result from it.
        return new PostFlashReadEcuContextAfterAllFlashedModulesControllerForPrallel(isMinOneEcuToFlashAvailable).calculate();
    }
}
