/*
 * Defines the step with state ID 70700 that executes the post-instruction work. buildContext
 * creates a PostTargetStateRequestContext, and runModule runs PostTargetStateRequestModule on it.
 * calculateStateResult hands the ModuleResult to State21ExecutePostSwInstructionController to
 * choose the next step.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State21ExecutePostSwInstructionController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.postts.PostTargetStateRequestContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.postts.PostTargetStateRequestContextBuilder;
import com.ixtatia.ib.updatecalculation.targetstate.modules.postts.PostTargetStateRequestModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State21ExecutePostSwInstruction
        extends AbstractTargetStateState<PostTargetStateRequestContext, ModuleResult> {
    /**
     * This is the highest of the target-state IDs shown here and is passed to the base
     * constructor.
     */
    private static final int STATE_ID = 70700;

    public State21ExecutePostSwInstruction() {
        super(STATE_ID);
    }

    @Override
    public PostTargetStateRequestContext buildContext() {
        // A fresh builder per call keeps each run's context separate.
        return new PostTargetStateRequestContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(final PostTargetStateRequestContext c) throws ControlFlowException {
        return new PostTargetStateRequestModule(c).run();
    }

    @Override
    public StateResult calculateStateResult(final ModuleResult m) {
        // A new controller per call, deciding from this module result alone.
        return new State21ExecutePostSwInstructionController(m).calculate();
    };
}
