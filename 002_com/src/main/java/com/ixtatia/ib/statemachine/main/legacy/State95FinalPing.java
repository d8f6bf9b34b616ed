/*
 * A state with id 13100 that runs a FinalPingModule and then always asks
 * State95FinalPingController for the next step. The ping's own outcome is not passed on, so the
 * next step never depends on it.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.finalping.FinalPingModule;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContext;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.State95FinalPingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State95FinalPing extends AbstractMainState<FinalPingModuleContext, ModuleResult>{

    private static final int STATE_ID = 13100;

    public State95FinalPing() {
        super(STATE_ID);
    }

    @Override
    public FinalPingModuleContext buildContext() {
        return new FinalPingModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(FinalPingModuleContext moduleContext) throws ControlFlowException {
        // Any value returned by run() is dropped here; only the call's side effects and any
        // ControlFlowException it throws matter.
        new FinalPingModule(moduleContext,true).run();
        // Returning null works only because calculateStateResult ignores its argument.
        return null;
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The controller is built without the module result, so the outcome is the same whatever
        // the ping did.
        return new State95FinalPingController().calculate();
    }
}
