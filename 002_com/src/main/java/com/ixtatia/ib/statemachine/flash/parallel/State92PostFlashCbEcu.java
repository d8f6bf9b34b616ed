/*
 * Runs the post-flash Cb ECU module for the parallel flash flow and turns its outcome into the
 * next state. The context comes from a no-argument builder, so unlike State90 it does not draw on
 * getStateData(). After the module runs, the context's flag for at least one ECU still to flash is
 * returned. That flag goes to a controller that targets
 * State95PostFlashCheckRetryFlashingAllFwModules.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashprocesscb.PostFlashCbEcuModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashCbEcuControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State92PostFlashCbEcu extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean> {
    private static final int STATE_ID = 41900;
    
    public State92PostFlashCbEcu() {
        super(STATE_ID);
    }

    @Override
    public StandardModuleContextForParallel buildContext() {
        return new StandardModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(StandardModuleContextForParallel moduleContext)
            throws ControlFlowException, EcuBlServiceException {
        PostFlashCbEcuModuleForParallel instance = new PostFlashCbEcuModuleForParallel(moduleContext);
        instance.run();
        Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();
        // Taken after run(), so any change the module made to the flag is seen. The flag is
        // unboxed into the controller's boolean, so a null value would throw NullPointerException.
        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        PostFlashCbEcuControllerForParallel controller = new PostFlashCbEcuControllerForParallel(isMinOneEcuToFlashAvailable);
        StateResult stateResult = controller.calculate();
        return stateResult;
    }
    
    

}
