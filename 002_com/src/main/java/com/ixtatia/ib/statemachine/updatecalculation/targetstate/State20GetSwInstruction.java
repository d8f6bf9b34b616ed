/*
 * Defines the step with state ID 70300 that fetches the software update instruction. Unlike its
 * neighbours it works with a dedicated GetSwUpdateInstructionModuleResult instead of a plain
 * ModuleResult. That typed result flows from GetSwUpdateInstructionModule into
 * State20GetSwUpdateInstructionController, which decides the next step.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State20GetSwUpdateInstructionController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.GetSwUpdateInstructionModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.GetSwUpdateInstructionModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.GetSwUpdateInstructionModuleContextBuilder;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.GetSwUpdateInstructionModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20GetSwInstruction
        extends AbstractTargetStateState<GetSwUpdateInstructionModuleContext, GetSwUpdateInstructionModuleResult> {
    /**
     * This ID is passed to the base constructor. It comes after State18's 70270 and before
     * State21's 70700.
     */
    private static final int STATE_ID = 70300;

    public State20GetSwInstruction() {
        super(STATE_ID);
    }

    @Override
    public GetSwUpdateInstructionModuleContext buildContext() {
        // A new builder per call, so each run works on its own context.
        return new GetSwUpdateInstructionModuleContextBuilder().build();
    }

    @Override
    public GetSwUpdateInstructionModuleResult runModule(final GetSwUpdateInstructionModuleContext c)
            throws ControlFlowException {
        return new GetSwUpdateInstructionModule(c).run();
    }

    @Override
    public StateResult calculateStateResult(final GetSwUpdateInstructionModuleResult m)
            throws ControlFlowException {
        return new State20GetSwUpdateInstructionController(m).calculate();
    };
}
