package com.ixtatia.ib.flash.modules.postflashreadecucontext.single;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State75PostFlashCheckDownloadAndSingleResetEcuError;

public class PostFlashSingleReadEcuContextStateController {

    /**
     * @param moduleResult calculate {@link StateResult} to result type given by
     *            <code>moduleResult</code>
     * @return a {@link StateResult} that holds {@link RunnerState} and the
     *         given <code>moduleResult</code>
     */
    public StateResult calculateStateResult(ModuleResult moduleResult) {

        // The next state is always this one, whatever the outcome. Only the given moduleResult
        // carries success or failure onward.
        Class<? extends IState> nextState = State75PostFlashCheckDownloadAndSingleResetEcuError.class;
        
        return new StateResult(RunnerState.CONTINUE_NEXTSTATE, nextState, moduleResult);
    }
}
