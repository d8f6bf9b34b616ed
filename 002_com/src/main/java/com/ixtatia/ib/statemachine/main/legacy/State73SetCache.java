/*
 * Sets a cache as a main state. buildContext builds a SetCacheModuleContext, runModule runs a new
 * SetCacheModule over it, and calculateStateResult passes the returned ModuleResult to
 * SetCacheController, whose calculate() yields the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.setRedocCache.SetCacheModule;
import com.ixtatia.ib.main.modules.setRedocCache.SetCacheModuleContext;
import com.ixtatia.ib.main.modules.setRedocCache.SetCacheModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.SetCacheController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State73SetCache extends AbstractMainState<SetCacheModuleContext, ModuleResult> {

    private final static int STATE_ID = 12300;

    public State73SetCache() {
        super(STATE_ID);
    }

    @Override
    public SetCacheModuleContext buildContext() {
        return new SetCacheModuleContextBuilder().build();
    }

    /**
     * Declares only ControlFlowException, so any checked exception the module run raises must be
     * of that kind, and it propagates to the caller uncaught.
     */
    @Override
    public ModuleResult runModule(SetCacheModuleContext moduleContext) throws ControlFlowException {
        return new SetCacheModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        StateResult stateResult = new SetCacheController(moduleResult).calculate();
        return stateResult;
    }
}
