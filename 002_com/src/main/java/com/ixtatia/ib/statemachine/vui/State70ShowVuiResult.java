/*
 * Shows the VUI result. The context is a ShowVuiResultModuleContext, but the module that runs on
 * it is ShowUpdateSwCalculationResultModule from the vp modules package.
 * State70ShowVuiResultController then converts that module's ModuleResult into the state result.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State70ShowVuiResultController;
import com.ixtatia.ib.vp.modules.vpresult.ShowUpdateSwCalculationResultModule;
import com.ixtatia.ib.vui.modules.vuiresult.ShowVuiResultModuleContext;
import com.ixtatia.ib.vui.modules.vuiresult.ShowVuiResultModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State70ShowVuiResult
        extends
        AbstractVuiState<ShowVuiResultModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70800;

    public State70ShowVuiResult()
    {
        super(STATE_ID);
    }

    @Override
    public ShowVuiResultModuleContext buildContext()
    {
        return new ShowVuiResultModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(ShowVuiResultModuleContext moduleContext)
            throws ControlFlowException, EcuBlServiceException
    {
        // The module accepts the VUI result context directly. ControlFlowException and
        // EcuBlServiceException from it propagate to the caller.
        return new ShowUpdateSwCalculationResultModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The controller computes the state result from the display module's result.
        return new State70ShowVuiResultController(moduleResult).calculate();
    }
}
