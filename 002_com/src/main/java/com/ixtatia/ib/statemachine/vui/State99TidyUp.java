/*
 * Tidy-up state of the VUI flow. It builds a TidyUpModuleContext, runs TidyUpModule on it, and
 * lets State99TidyUpController turn the module's result into the state result.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State99TidyUpController;
import com.ixtatia.ib.vui.modules.tidyup.TidyUpModule;
import com.ixtatia.ib.vui.modules.tidyup.TidyUpModuleContext;
import com.ixtatia.ib.vui.modules.tidyup.TidyUpModuleContextBuilder;

public class State99TidyUp
        extends
        AbstractVuiState<TidyUpModuleContext, ModuleResult>
{
    /**
     * Identifier passed to the base state constructor.
     */
    private static final int STATE_ID = 79800;

    public State99TidyUp()
    {
        super(STATE_ID);
    }

    @Override
    public TidyUpModuleContext buildContext()
    {
        return new TidyUpModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(TidyUpModuleContext moduleContext)
    {
        // No checked exception is declared here, so the tidy-up module can end this state only
        // through a returned result or an unchecked exception.
        return new TidyUpModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult)
    {
        // The controller derives the state result from the tidy-up module's result.
        return new State99TidyUpController(moduleResult).calculate();
    }

}
