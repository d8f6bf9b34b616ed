/*
 * Runs the callback step that follows the software instruction. The builder supplies an
 * ExecutePostSwInstructionCbModuleContext, ExecutePostSwInstructionCbModule runs on it, and
 * State22ExecutePostSwInstructionCbController maps the resulting ModuleResult to the state result.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State22ExecutePostSwInstructionCbController;
import com.ixtatia.ib.vui.modules.swupdateinst.ExecutePostSwInstructionCbModule;
import com.ixtatia.ib.vui.modules.swupdateinst.ExecutePostSwInstructionCbModuleContext;
import com.ixtatia.ib.vui.modules.swupdateinst.ExecutePostSwInstructionCbModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State22ExecutePostSwInstructionCb
        extends
        AbstractVuiState<ExecutePostSwInstructionCbModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70400;

    public State22ExecutePostSwInstructionCb()
    {
        super(STATE_ID);
    }

    @Override
    public ExecutePostSwInstructionCbModuleContext buildContext()
    {
        return new ExecutePostSwInstructionCbModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(
                    ExecutePostSwInstructionCbModuleContext moduleContext)
            throws ControlFlowException
    {
        // A new callback module is created for every run, and only ControlFlowException can leave
        // it as a checked exception.
        return new ExecutePostSwInstructionCbModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The controller receives the callback module's result and computes the state result from
        // it.
        return new State22ExecutePostSwInstructionCbController(moduleResult)
                        .calculate();
    }
}
