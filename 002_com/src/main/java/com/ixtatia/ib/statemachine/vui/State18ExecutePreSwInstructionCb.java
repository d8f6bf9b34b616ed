/*
 * Runs the callback step that comes before the software instruction. The builder supplies an
 * ExecutePreSwInstructionCbModuleContext, ExecutePreSwInstructionCbModule runs on it, and
 * State18ExecutePreSwInstructionCbController turns the returned ModuleResult into the state
 * result.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State18ExecutePreSwInstructionCbController;
import com.ixtatia.ib.vui.modules.swupdateinst.ExecutePreSwInstructionCbModule;
import com.ixtatia.ib.vui.modules.swupdateinst.ExecutePreSwInstructionCbModuleContext;
import com.ixtatia.ib.vui.modules.swupdateinst.ExecutePreSwInstructionCbModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State18ExecutePreSwInstructionCb
        extends
        AbstractVuiState<ExecutePreSwInstructionCbModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70270;

    public State18ExecutePreSwInstructionCb()
    {
        super(STATE_ID);
    }

    @Override
    public ExecutePreSwInstructionCbModuleContext buildContext()
    {
        return new ExecutePreSwInstructionCbModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(
                    ExecutePreSwInstructionCbModuleContext moduleContext)
            throws ControlFlowException
    {
        // A new module is created for every run. Only ControlFlowException is declared here, so
        // the module cannot throw any other checked exception through this method.
        return new ExecutePreSwInstructionCbModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The module's result is passed straight to the controller, which computes the state
        // result.
        return new State18ExecutePreSwInstructionCbController(moduleResult)
                        .calculate();
    }
}
