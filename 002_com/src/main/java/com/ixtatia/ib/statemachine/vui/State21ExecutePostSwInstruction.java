/*
 * Carries out the step after the software instruction. It builds a PostTargetStateRequestContext
 * and runs PostTargetStateRequestModule on it. State21ExecutePostSwInstructionController then
 * derives the state result from that module's ModuleResult.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State21ExecutePostSwInstructionController;
import com.ixtatia.ib.vui.modules.postvui.PostTargetStateRequestContext;
import com.ixtatia.ib.vui.modules.postvui.PostTargetStateRequestContextBuilder;
import com.ixtatia.ib.vui.modules.postvui.PostTargetStateRequestModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State21ExecutePostSwInstruction
        extends
        AbstractVuiState<PostTargetStateRequestContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70700;

    public State21ExecutePostSwInstruction()
    {
        super(STATE_ID);
    }

    @Override
    public PostTargetStateRequestContext buildContext()
    {
        return new PostTargetStateRequestContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(PostTargetStateRequestContext moduleContext)
                    throws ControlFlowException, EcuBlServiceException
    {
        // Both ControlFlowException and EcuBlServiceException from the post target state request
        // module reach the caller unhandled.
        return new PostTargetStateRequestModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The controller alone turns the module result into the state result.
        return new State21ExecutePostSwInstructionController(moduleResult)
                        .calculate();
    }
}
