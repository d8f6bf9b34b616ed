/*
 * Runs the preparation step of the VUI flow. It builds a preparation module context, runs the
 * preparation module on it, and passes the module's result to a controller that turns it into the
 * state result. The context type ties buildContext to runModule, and ModuleResult ties runModule
 * to calculateStateResult.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State10PreparationController;
import com.ixtatia.ib.vui.modules.preparation.VuiPreparationModule;
import com.ixtatia.ib.vui.modules.preparation.VuiPreparationModuleContext;
import com.ixtatia.ib.vui.modules.preparation.VuiPreparationModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State10Preperation
        extends
        AbstractVuiState<VuiPreparationModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70200;

    public State10Preperation()
    {
        super(STATE_ID);
    }

    @Override
    public VuiPreparationModuleContext buildContext()
    {
        return new VuiPreparationModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(VuiPreparationModuleContext moduleContext)
            throws ControlFlowException
    {
        // A new module is created for every call. A ControlFlowException thrown by the module
        // reaches the caller unchanged.
        return new VuiPreparationModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The controller alone decides the outcome, so changes to how a result maps to a state
        // result belong there.
        return new State10PreparationController(moduleResult).calculate();
    }
}
