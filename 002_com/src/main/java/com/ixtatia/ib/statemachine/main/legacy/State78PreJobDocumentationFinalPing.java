/*
 * Sends a final ping as a main state. buildContext builds a FinalPingModuleContext, and runModule
 * runs FinalPingModule only for its effect. calculateStateResult builds the StateResult from
 * State78FinalPingController alone, without input.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.finalping.FinalPingModule;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContext;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.State78FinalPingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State78PreJobDocumentationFinalPing extends AbstractMainState<FinalPingModuleContext, ModuleResult> {

    private final static int STATE_ID = 12560;

    public State78PreJobDocumentationFinalPing() {
        super(STATE_ID);
    }

    @Override
    public FinalPingModuleContext buildContext() {
        return new FinalPingModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(FinalPingModuleContext moduleContext) throws ControlFlowException {
        new FinalPingModule(moduleContext).run();
        // Always null, so calculateStateResult receives null and must not dereference its
        // parameter.
        return null;
    }

    @Override
    public StateResult calculateStateResult(ModuleResult ignore) {
        return new State78FinalPingController().calculate();
    }
}
