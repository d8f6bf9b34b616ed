/*
 * Runs the retry check over all firmware modules after flashing, inside the parallel flash flow.
 * It builds a context with the no-argument builder, runs the retry module on it, then reads the
 * context's flag for at least one ECU still to flash. That flag is the state's result and is
 * passed to State95PostFlashCheckRetryFlashingAllFwModulesControllerForParallel, which decides the
 * next state.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashcheck.retry.PostFlashCheckRetryFlashingAllFwModulesModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.State95PostFlashCheckRetryFlashingAllFwModulesControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State95PostFlashCheckRetryFlashingAllFwModules extends AbstractFlashParallelState<StandardModuleContextForParallel, Boolean>{
    private static final int STATE_ID = 42000;
    
    public State95PostFlashCheckRetryFlashingAllFwModules() {
        super(STATE_ID);
    }

    @Override
    public StandardModuleContextForParallel buildContext() {
        return new StandardModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(StandardModuleContextForParallel moduleContext) throws ControlFlowException {
        PostFlashCheckRetryFlashingAllFwModulesModuleForParallel instance = new PostFlashCheckRetryFlashingAllFwModulesModuleForParallel(moduleContext);
        instance.run();
        // Read after run(), so it reflects the context as the module left it.
        Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();
        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        State95PostFlashCheckRetryFlashingAllFwModulesControllerForParallel controller = new State95PostFlashCheckRetryFlashingAllFwModulesControllerForParallel(isMinOneEcuToFlashAvailable);
        StateResult stateResult = controller.calculate();
        return stateResult;
    }
}
