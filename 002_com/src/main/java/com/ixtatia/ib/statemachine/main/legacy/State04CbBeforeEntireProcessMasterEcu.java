/*
 * Main-flow state 10600. It builds a context with
 * CbBeforeEntireProcessMasterEcuModuleContextBuilder, runs a new
 * CbBeforeEntireProcessMasterEcuModule on it, and passes the plain ModuleResult to
 * CbBeforeEntireProcessMasterEcuController, whose calculate gives the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu.CbBeforeEntireProcessMasterEcuModule;
import com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu.CbBeforeEntireProcessMasterEcuModuleContext;
import com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu.CbBeforeEntireProcessMasterEcuModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.CbBeforeEntireProcessMasterEcuController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State04CbBeforeEntireProcessMasterEcu extends AbstractMainState<CbBeforeEntireProcessMasterEcuModuleContext, ModuleResult> {

    /**
     * This id is handed to the superclass constructor.
     */
    private static final int STATE_ID = 10600;

    public State04CbBeforeEntireProcessMasterEcu() {
        super(STATE_ID);
    }

    @Override
    public CbBeforeEntireProcessMasterEcuModuleContext buildContext() {
        return new CbBeforeEntireProcessMasterEcuModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(final CbBeforeEntireProcessMasterEcuModuleContext moduleContext) throws ControlFlowException {

        return new CbBeforeEntireProcessMasterEcuModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(final ModuleResult moduleResult) {

        return new CbBeforeEntireProcessMasterEcuController(moduleResult).calculate();
    }
}
