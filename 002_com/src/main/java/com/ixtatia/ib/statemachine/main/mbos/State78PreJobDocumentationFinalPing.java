/*
 * Wires FinalPingModule into the state machine as a main state, using the one-argument module
 * constructor. The module's own return value is dropped, and null is passed on as the
 * ModuleResult. State78FinalPingController computes the StateResult without any input.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.finalping.FinalPingModule;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContext;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State78FinalPingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State78PreJobDocumentationFinalPing extends AbstractMainState<FinalPingModuleContext,
        ModuleResult> {

    private static final int STATE_ID = 12560;

    public State78PreJobDocumentationFinalPing() {
        super(STATE_ID);
    }

    @Override
    public FinalPingModuleContext buildContext() {
        return (new FinalPingModuleContextBuilder()).build();
    }

    @Override
    public ModuleResult runModule(FinalPingModuleContext moduleContext) throws ControlFlowException {
        (new FinalPingModule(moduleContext)).run();
        // The ModuleResult produced by this state is always null, and the controller below does
        // not read it.
        return null;
    }

    @Override
    public StateResult calculateStateResult(ModuleResult ecuResults) {
        return (new State78FinalPingController()).calculate();
    }
}
