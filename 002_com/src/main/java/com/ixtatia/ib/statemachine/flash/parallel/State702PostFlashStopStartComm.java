/*
 * Runs the stop/start ECU communication module after flashing in the parallel flow and maps its
 * outcome to a StateResult. As in the DoIP deactivation state, the context builder is given
 * getStateData(). The module runs on that context, and the context's at-least-one-ECU-to-flash
 * flag is read once it finishes. A controller turns that flag into the result.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.stopstartecucom.PostFlashStopStartCommModuleContextForParallel;
import com.ixtatia.ib.flash.modules.stopstartecucom.PostFlashStopStartCommModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.stopstartecucom.StopStartEcuCommunicationModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashStopStartCommController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State702PostFlashStopStartComm extends AbstractFlashParallelState<PostFlashStopStartCommModuleContextForParallel, Boolean> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41310;

    public State702PostFlashStopStartComm() {
        super(STATE_ID);
    }

    @Override
    public PostFlashStopStartCommModuleContextForParallel buildContext() {
        // The builder is seeded with the superclass's state data instead of being created with no
        // arguments.
        return new PostFlashStopStartCommModuleContextForParallelBuilder(getStateData()).build();
    }

    @Override
    public Boolean runModule(PostFlashStopStartCommModuleContextForParallel moduleContext) throws ControlFlowException, EcuBlServiceException {

        new StopStartEcuCommunicationModuleForParallel(moduleContext).run();

        // The flag is read after run(), so any change the module made to it is visible.
        Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();
        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        // A new controller per call computes the StateResult from the flag alone.
        return new PostFlashStopStartCommController(isMinOneEcuToFlashAvailable).calculate();
    }
}
