/*
 * Prepares the ECUs for an update through the VUM. The builder creates a
 * PrepareEcusToUpdateViaVumModuleContext, PrepareEcusToUpdateViaVumModule runs on it, and
 * State30PrepareEcusToUpdateViaVumController turns the returned ModuleResult into the state
 * result.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State30PrepareEcusToUpdateViaVumController;
import com.ixtatia.ib.vui.modules.prepvum.PrepareEcusToUpdateViaVumModule;
import com.ixtatia.ib.vui.modules.prepvum.PrepareEcusToUpdateViaVumModuleContext;
import com.ixtatia.ib.vui.modules.prepvum.PrepareEcusToUpdateViaVumModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State30PrepareEcusToUpdateViaVum
        extends
        AbstractVuiState<PrepareEcusToUpdateViaVumModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 70500;

    public State30PrepareEcusToUpdateViaVum()
    {
        super(STATE_ID);
    }

    @Override
    public PrepareEcusToUpdateViaVumModuleContext buildContext()
    {
        return new PrepareEcusToUpdateViaVumModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(
                    PrepareEcusToUpdateViaVumModuleContext moduleContext)
            throws ControlFlowException
    {
        // A ControlFlowException thrown during preparation propagates to the caller.
        return new PrepareEcusToUpdateViaVumModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The module result goes unchanged to the controller, which decides the state result.
        return new State30PrepareEcusToUpdateViaVumController(moduleResult)
                        .calculate();
    }
}
