/*
 * A state with id 13000 that builds its context, runs a CbAfterEntireProcessModule on it and turns
 * the module's result into the next step. The three overrides are tied by their generic types: the
 * context from buildContext is what runModule accepts, and the CbAfterEntireProcessModuleResult it
 * returns is what calculateStateResult accepts.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModule;
import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModuleContext;
import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModuleContextBuilder;
import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.CbAfterEntireProcessController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State90CbAfterEntireProcess extends
        AbstractMainState<CbAfterEntireProcessModuleContext, CbAfterEntireProcessModuleResult> {

    /**
     * Handed to the base constructor; the neighbouring states in this package use 13100 and 13200.
     */
    private static final int STATE_ID = 13000;

    public State90CbAfterEntireProcess() {
        super(STATE_ID);
    }

    @Override
    public CbAfterEntireProcessModuleContext buildContext() {
        return new CbAfterEntireProcessModuleContextBuilder().build();
    }

    @Override
    public CbAfterEntireProcessModuleResult runModule(CbAfterEntireProcessModuleContext moduleContext) throws ControlFlowException {
        // A new module is built on each call, so no module instance is kept between runs.
        return new CbAfterEntireProcessModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(CbAfterEntireProcessModuleResult moduleResult) {
        // The controller maps PASS on to State95FinalPing and FAIL to the final state.
        return new CbAfterEntireProcessController(moduleResult).calculate();
    }

}
