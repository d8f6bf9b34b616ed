/*
 * Gate state for SCN coding. It builds a GateScnCodingModuleContext, runs GateScnCodingModule, and
 * passes the module's own nested result type to ScnGateScnCodingController to compute the
 * StateResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.scn.modules.gateScnCoding.GateScnCodingModule;
import com.ixtatia.ib.scn.modules.gateScnCoding.GateScnCodingModuleContext;
import com.ixtatia.ib.scn.modules.gateScnCoding.GateScnCodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.ScnGateScnCodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State15GateScnCoding
        extends AbstractScnState<GateScnCodingModuleContext, GateScnCodingModule.GateScnCodingModuleResult> {


    /**
     * Id 50700, passed to AbstractScnState.
     */
    private static final int STATE_ID = 50700;

    public State15GateScnCoding() {
        super(STATE_ID);
    }

    @Override
    public GateScnCodingModuleContext buildContext() {
        return new GateScnCodingModuleContextBuilder().build();
    }

    @Override
    public GateScnCodingModule.GateScnCodingModuleResult runModule(GateScnCodingModuleContext moduleContext) throws ControlFlowException {
        return new GateScnCodingModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(GateScnCodingModule.GateScnCodingModuleResult moduleResult) {
        // The controller receives the gate-specific result and chooses the StateResult from it.
        return new ScnGateScnCodingController(moduleResult).calculate();
    }

}
