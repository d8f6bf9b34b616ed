/*
 * Runs the post-flash check of all firmware modules as one state of the parallel flash flow. A
 * context is built from the state's data and handed to the check module. After the module runs,
 * the context's flag for at least one ECU still to flash becomes the state's output. The type
 * parameters link the overrides: buildContext yields the context that runModule takes, and
 * runModule's Boolean is what calculateStateResult takes. The controller pairs that flag with
 * State92PostFlashCbEcu as the next state.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckAllFwModulesModuleForParallel;
import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckFlashingAllFwModulesContextForParallel;
import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckFlashingAllFwModulesContextForParallelBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashCheckAllFwModulesControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State90PostFlashCheckAllFwModules extends AbstractFlashParallelState<PostFlashCheckFlashingAllFwModulesContextForParallel, Boolean> {
    private static final int STATE_ID = 41800;
    
    public State90PostFlashCheckAllFwModules() {
        super(STATE_ID);
    }

    @Override
    public PostFlashCheckFlashingAllFwModulesContextForParallel buildContext() {
        // Unlike the neighbouring parallel states, this builder is seeded with getStateData()
        // rather than being built with no arguments.
        return new PostFlashCheckFlashingAllFwModulesContextForParallelBuilder(getStateData()).build();
    }

    @Override
    public Boolean runModule(PostFlashCheckFlashingAllFwModulesContextForParallel moduleContext)
            throws ControlFlowException, EcuBlServiceException {
        PostFlashCheckAllFwModulesModuleForParallel module = new PostFlashCheckAllFwModulesModuleForParallel(moduleContext);
        module.run();
        // Read only after run(), so it holds the value the module left in the context.
        Boolean minOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();
        return minOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean minOneEcuToFlashAvailable) {
        // The controller constructor takes a primitive boolean, so a null flag here would throw
        // NullPointerException on unboxing.
        PostFlashCheckAllFwModulesControllerForParallel controller = new PostFlashCheckAllFwModulesControllerForParallel(minOneEcuToFlashAvailable);
        StateResult stateResult = controller.calculate();
        return stateResult;
    }
    
    
}
