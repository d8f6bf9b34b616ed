/*
 * Defines the step with state ID 70270 that executes the pre-instruction work. buildContext makes
 * an ExecutePreSwInstructionCbModuleContext, and runModule runs ExecutePreSwInstructionCbModule
 * with it. calculateStateResult passes the resulting ModuleResult to
 * State18ExecutePreSwInstructionCbController, which chooses the next step.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State18ExecutePreSwInstructionCbController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePreSwInstructionCbModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePreSwInstructionCbModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePreSwInstructionCbModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State18ExecutePreSwInstructionCb
        extends AbstractTargetStateState<ExecutePreSwInstructionCbModuleContext, ModuleResult> {
    /**
     * This ID is handed to the base constructor. It sits after State15's 70260 and before
     * State20's 70300.
     */
    private static final int STATE_ID = 70270;

    public State18ExecutePreSwInstructionCb() {
        super(STATE_ID);
    }

    @Override
    public ExecutePreSwInstructionCbModuleContext buildContext() {
        // Each call builds a new context, so nothing carries over from an earlier run of this
        // state.
        return new ExecutePreSwInstructionCbModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(final ExecutePreSwInstructionCbModuleContext moduleContext)
            throws ControlFlowException {
        return new ExecutePreSwInstructionCbModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(final ModuleResult moduleResult) {
        // A new controller for each result; it sees only the module result.
        return new State18ExecutePreSwInstructionCbController(moduleResult).calculate();
    }
}
