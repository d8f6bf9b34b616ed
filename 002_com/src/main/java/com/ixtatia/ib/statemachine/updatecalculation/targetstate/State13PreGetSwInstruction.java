/*
 * Defines the step with state ID 70250, which runs before the software update instruction is
 * fetched. buildContext creates a PreGetSwUpdateInstructionModuleContext. runModule runs
 * PreGetSwUpdateInstructionModule on it. calculateStateResult gives the ModuleResult to
 * State13PreGetSwInstructionController to choose the next step.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State13PreGetSwInstructionController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction.PreGetSwUpdateInstructionModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction.PreGetSwUpdateInstructionModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction.PreGetSwUpdateInstructionModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State13PreGetSwInstruction
        extends AbstractTargetStateState<PreGetSwUpdateInstructionModuleContext, ModuleResult> {
    /**
     * This ID is passed to the base constructor. It lies between those of State10Preparation
     * (70200) and State15 (70260).
     */
    private static final int STATE_ID = 70250;

    public State13PreGetSwInstruction() {
        super(STATE_ID);
    }

    @Override
    public PreGetSwUpdateInstructionModuleContext buildContext() {
        // A new builder per call, so no context is reused between runs.
        return new PreGetSwUpdateInstructionModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(final PreGetSwUpdateInstructionModuleContext c)
            throws ControlFlowException, EcuBlServiceException {
        return new PreGetSwUpdateInstructionModule(c).run();
    }

    @Override
    public StateResult calculateStateResult(final ModuleResult m) {
        // A new controller per call. It sees only the module result and not the context.
        return new State13PreGetSwInstructionController(m).calculate();
    };
}
