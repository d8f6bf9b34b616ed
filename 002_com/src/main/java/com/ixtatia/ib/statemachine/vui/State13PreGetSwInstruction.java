/*
 * Runs the step that comes before fetching the software update instruction. A context from the
 * matching builder feeds a PreGetSwUpdateInstructionModule. That module's ModuleResult is
 * converted by State13PreGetSwInstructionController into the StateResult.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State13PreGetSwInstructionController;
import com.ixtatia.ib.vui.modules.pregetswupdateinstruction.PreGetSwUpdateInstructionModule;
import com.ixtatia.ib.vui.modules.pregetswupdateinstruction.PreGetSwUpdateInstructionModuleContext;
import com.ixtatia.ib.vui.modules.pregetswupdateinstruction.PreGetSwUpdateInstructionModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State13PreGetSwInstruction
        extends
        AbstractVuiState<PreGetSwUpdateInstructionModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70250;

    public State13PreGetSwInstruction()
    {
        super(STATE_ID);
    }

    @Override
    public PreGetSwUpdateInstructionModuleContext buildContext()
    {
        return new PreGetSwUpdateInstructionModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(
                    PreGetSwUpdateInstructionModuleContext moduleContext)
            throws ControlFlowException, EcuBlServiceException
    {
        // Unlike the preparation step, this step can also fail with EcuBlServiceException, which
        // the method declares and passes on instead of catching.
        return new PreGetSwUpdateInstructionModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The controller receives the module result unchanged and produces the state result from
        // it.
        return new State13PreGetSwInstructionController(moduleResult)
                        .calculate();
    }
}
