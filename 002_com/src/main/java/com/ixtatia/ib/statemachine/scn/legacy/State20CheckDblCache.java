/*
 * Checks the DBL cache for the SCN run. It builds a CheckDblCacheModuleContext, runs
 * CheckDblCacheModule on it, and hands the ModuleResult to CheckDblCacheController, which yields
 * the StateResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.checkDblCache.CheckDblCacheModule;
import com.ixtatia.ib.scn.modules.checkDblCache.CheckDblCacheModuleContext;
import com.ixtatia.ib.scn.modules.checkDblCache.CheckDblCacheModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.CheckDblCacheController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20CheckDblCache
        extends AbstractScnState<CheckDblCacheModuleContext, ModuleResult> {


    /**
     * Id 50800, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50800;

    public State20CheckDblCache() {
        super(STATE_ID);
    }

    @Override
    public CheckDblCacheModuleContext buildContext() {
        return new CheckDblCacheModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(CheckDblCacheModuleContext moduleContext) throws ControlFlowException {
        // A new module per run; ControlFlowException is propagated, not handled here.
        return new CheckDblCacheModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The outcome is decided only by the controller.
        return new CheckDblCacheController(moduleResult).calculate();
    }

}
