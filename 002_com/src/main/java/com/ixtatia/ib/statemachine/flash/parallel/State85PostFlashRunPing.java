/*
 * Runs a post-flash ping in the parallel flow and maps the ping outcome to a StateResult. Unlike
 * the other states, this one has a PingResult as its module result. That value is returned
 * directly by the module's run() rather than read back from the context. calculateStateResult
 * passes it unchanged to a controller.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.ping.PostFlashRunPingModule;
import com.ixtatia.ib.flash.modules.ping.PostFlashRunPingModuleContext;
import com.ixtatia.ib.flash.modules.ping.PostFlashRunPingModuleContextBuilder;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashPingStateControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State85PostFlashRunPing extends AbstractFlashParallelState<PostFlashRunPingModuleContext, PingResult> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41650;

    public State85PostFlashRunPing() {
        super(STATE_ID);
    }

    @Override
    public PostFlashRunPingModuleContext buildContext() {
        return new PostFlashRunPingModuleContextBuilder().build();
    }

    @Override
    public PingResult runModule(PostFlashRunPingModuleContext moduleContext) throws ControlFlowException {
        // No context flag is consulted. The value the module returns is the state's module result.
        return new PostFlashRunPingModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(PingResult moduleResult) {
        // The controller decides the transition from the PingResult alone.
        return new PostFlashPingStateControllerForParallel(moduleResult).calculate();
    }
}
