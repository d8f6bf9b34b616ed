/*
 * Online/offline gate for the legacy SCN run. It builds a GateOnlineOfflineModuleContext, runs
 * GateOnlineOfflineModule, and lets GateOnlineOfflineController turn the ModuleResult into the
 * StateResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.gateOnlineOffline.GateOnlineOfflineModule;
import com.ixtatia.ib.scn.modules.gateOnlineOffline.GateOnlineOfflineModuleContext;
import com.ixtatia.ib.scn.modules.gateOnlineOffline.GateOnlineOfflineModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.GateOnlineOfflineController;

public class State300GateOnlineOffline
        extends AbstractScnState<GateOnlineOfflineModuleContext, ModuleResult> {


    /**
     * Id 50900, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50900;

    public State300GateOnlineOffline() {
        super(STATE_ID);
    }

    @Override
    public GateOnlineOfflineModuleContext buildContext() {
        return new GateOnlineOfflineModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(GateOnlineOfflineModuleContext moduleContext) {
        return new GateOnlineOfflineModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // Branching between the online and offline paths is decided by the controller's
        // StateResult.
        return new GateOnlineOfflineController(moduleResult).calculate();
    }

}
