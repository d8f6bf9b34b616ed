/*
 * Pre-SCN cleanup state. Its context is built by PreScnCleanupModuleContextBuilder, but the module
 * run is ScnPreparationModule, constructed with that PreScnCleanupModuleContext.
 * PreScnCleanupController turns the result into the StateResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.ScnPreparationModule;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContext;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.PreScnCleanupController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State25PreScnCleanup
        extends AbstractScnState<PreScnCleanupModuleContext, ModuleResult> {


    /**
     * Id 50850, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50850;

    public State25PreScnCleanup() {
        super(STATE_ID);
    }

    @Override
    public PreScnCleanupModuleContext buildContext() {
        return new PreScnCleanupModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(PreScnCleanupModuleContext moduleContext) throws ControlFlowException {
        // The module class here does not share the context's name; changing either side must keep
        // ScnPreparationModule accepting a PreScnCleanupModuleContext.
        return new ScnPreparationModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The controller alone maps the ModuleResult to a StateResult.
        return new PreScnCleanupController(moduleResult).calculate();
    }

}
