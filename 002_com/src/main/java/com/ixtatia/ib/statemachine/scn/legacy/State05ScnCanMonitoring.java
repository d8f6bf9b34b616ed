/*
 * A legacy SCN state that runs CAN monitoring. It builds a fresh module context, runs
 * State05ScnCanMonitoringModule on it, and hands the ModuleResult to ScnCanMonitoringController to
 * decide the StateResult. Its class is the legacy context's start state.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.canmonitoring.ScnCanMonitoringModuleContext;
import com.ixtatia.ib.scn.modules.canmonitoring.ScnCanMonitoringModuleContextBuilder;
import com.ixtatia.ib.scn.modules.canmonitoring.State05ScnCanMonitoringModule;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.ScnCanMonitoringController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State05ScnCanMonitoring
        extends AbstractScnState<ScnCanMonitoringModuleContext, ModuleResult> {


    /**
     * Id 50150, handed to the AbstractScnState constructor.
     */
    private static final int STATE_ID = 50150;

    public State05ScnCanMonitoring() {
        super(STATE_ID);
    }

    @Override
    public ScnCanMonitoringModuleContext buildContext() {
        return new ScnCanMonitoringModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(ScnCanMonitoringModuleContext moduleContext) throws ControlFlowException {
        // A new module instance per call, so nothing carries over between runs;
        // ControlFlowException propagates to the caller uncaught.
        return new State05ScnCanMonitoringModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // All result logic lives in the controller; this state only forwards.
        return new ScnCanMonitoringController(moduleResult).calculate();
    }

}
