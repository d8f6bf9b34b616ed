/*
 * Runs the post-flash DoIP Ethernet deactivation module in the parallel flow and maps the outcome
 * to a StateResult. The context is built from this state's data, which comes from getStateData.
 * The module then runs on that context. Afterwards the context's at-least-one-ECU-to-flash flag is
 * read and handed to a controller that calculates the result. runModule passes on the flag as it
 * stands once the module has finished.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactivationContextForParallel;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactivationModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashDoipEthernetDeActivationController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State65PostFlashDoipEthernetDeActivation extends AbstractFlashParallelState<PostFlashDoipEthernetDeactivationContextForParallel, Boolean> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41100;

    public State65PostFlashDoipEthernetDeActivation(){
        super(STATE_ID);
    }

    @Override
    public PostFlashDoipEthernetDeactivationContextForParallel buildContext() {
        // This builder is passed getStateData(). The context is therefore built from data the
        // superclass holds for this state, not from a builder with no arguments.
        return new PostFlashDoipEthernetDeactModuleContextForParallelBuilder(getStateData()).build();
    }

    @Override
    public Boolean runModule(PostFlashDoipEthernetDeactivationContextForParallel moduleContext) throws ControlFlowException, EcuBlServiceException {
        new PostFlashDoipEthernetDeactivationModuleForParallel(moduleContext).run();
        // The flag is read only after run() returns, so it reflects any change the module made to
        // the context.
        Boolean isMinOneEcuToFlashAvailable = moduleContext.isMinOneEcuToFlashAvailable();

        return isMinOneEcuToFlashAvailable;
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
       // Delegates the transition decision to a new controller built around the flag.
       return new PostFlashDoipEthernetDeActivationController(isMinOneEcuToFlashAvailable).calculate();
    }
}
