/*
 * Fetches the software update instruction. GetSwUpdateInstructionModuleContextBuilder builds the
 * context, GetSwUpdateInstructionModule runs on it, and State20GetSwUpdateInstructionController
 * converts its ModuleResult into the state result.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State20GetSwUpdateInstructionController;
import com.ixtatia.ib.vui.modules.swupdateinst.GetSwUpdateInstructionModule;
import com.ixtatia.ib.vui.modules.swupdateinst.GetSwUpdateInstructionModuleContext;
import com.ixtatia.ib.vui.modules.swupdateinst.GetSwUpdateInstructionModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20GetSwInstruction
        extends
        AbstractVuiState<GetSwUpdateInstructionModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70300;

    public State20GetSwInstruction()
    {
        super(STATE_ID);
    }

    @Override
    public GetSwUpdateInstructionModuleContext buildContext()
    {
        return new GetSwUpdateInstructionModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(
                    GetSwUpdateInstructionModuleContext moduleContext)
            throws ControlFlowException
    {
        // A ControlFlowException raised while the instruction is fetched propagates out of this
        // method.
        return new GetSwUpdateInstructionModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
            throws ControlFlowException
    {
        // Among these states, only here does calculateStateResult also declare
        // ControlFlowException, so the controller's calculation can end the state through that
        // exception.
        return new State20GetSwUpdateInstructionController(moduleResult)
                        .calculate();
    }

}
