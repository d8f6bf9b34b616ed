/*
 * Runs the step that reads the ECU context before the target state is set. The builder creates a
 * PreTargetStateReadEcuContextModuleContext, the matching module runs on it, and
 * State15PreTargetStateReadEcuContextController derives the state result from the module's
 * ModuleResult.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State15PreTargetStateReadEcuContextController;
import com.ixtatia.ib.vui.modules.pretargetstatereadecucontext.PreTargetStateReadEcuContextModule;
import com.ixtatia.ib.vui.modules.pretargetstatereadecucontext.PreTargetStateReadEcuContextModuleContext;
import com.ixtatia.ib.vui.modules.pretargetstatereadecucontext.PreTargetStateReadEcuContextModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State15PreTargetStateReadEcuContext extends
        AbstractVuiState<PreTargetStateReadEcuContextModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70260;

    public State15PreTargetStateReadEcuContext()
    {
        super(STATE_ID);
    }

    @Override
    public PreTargetStateReadEcuContextModuleContext buildContext()
    {
        return new PreTargetStateReadEcuContextModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(PreTargetStateReadEcuContextModuleContext moduleContext)
            throws ControlFlowException, EcuBlServiceException
    {
        // Both ControlFlowException and EcuBlServiceException from the module propagate to the
        // caller; this state does not translate either one.
        return new PreTargetStateReadEcuContextModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The state result comes entirely from the controller, which is built from this step's
        // module result.
        return new State15PreTargetStateReadEcuContextController(moduleResult)
                        .calculate();
    }
}
