/*
 * Runs the post-flash module that switches ignition-detection suppression off in the parallel flow
 * and turns the outcome into a StateResult. A builder with no arguments creates the context, and
 * the module runs against it. The context's at-least-one-ECU-to-flash flag is then returned.
 * calculateStateResult passes that Boolean to a controller that computes the transition result.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.suppressignitiondetectionoff.SuppressIgnitionDetectionOffModuleContextForParallel;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionoff.SuppressIgnitionDetectionOffModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.suppressignitiondetectionoff.SuppressIgnitionDetectionOffModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashEthernetSuppressIgnitionDetectionOffStateControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State68PostFlashEthernetSuppressIgnitionDetectionOff extends AbstractFlashParallelState<SuppressIgnitionDetectionOffModuleContextForParallel, Boolean> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41175;

    public State68PostFlashEthernetSuppressIgnitionDetectionOff() {
        super(STATE_ID);
    }

    @Override
    public SuppressIgnitionDetectionOffModuleContextForParallel buildContext() {
        return new SuppressIgnitionDetectionOffModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(SuppressIgnitionDetectionOffModuleContextForParallel moduleContext) throws ControlFlowException {
        // Only ControlFlowException is declared, so a checked failure from the module can only
        // leave in that form.
        new SuppressIgnitionDetectionOffModuleForParallel(moduleContext).run();

        // The flag is read after run(), so it reflects the context as the module left it.
        final Boolean moduleResult = moduleContext.isMinOneEcuToFlashAvailable();

        return moduleResult;
    }

    @Override
    public StateResult calculateStateResult(Boolean moduleResult) {

        // A new controller is built for each call, with the flag as its only input.
        return new PostFlashEthernetSuppressIgnitionDetectionOffStateControllerForParallel(moduleResult).calculate();
    }
}
