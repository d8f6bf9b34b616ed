/*
 * Runs the SCN coding mismatch check as a state built on AbstractMainState. buildContext obtains a
 * fresh context from its builder, runModule hands that context to a new check module and returns
 * the module's result, and calculateStateResult turns that result into a StateResult through a
 * controller. The generic parameters tie the three steps together: the context type that
 * buildContext produces is the one runModule takes, and runModule's ModuleResult is what
 * calculateStateResult takes.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.scncodingpredoc.ScnCodingMismatchCheckContext;
import com.ixtatia.ib.main.modules.scncodingpredoc.ScnCodingMismatchCheckContextBuilder;
import com.ixtatia.ib.main.modules.scncodingpredoc.ScnCodingMismatchCheckModule;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.ScnCodingMismatchCheckController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State58ScnCodingMismatchCheck extends AbstractMainState<ScnCodingMismatchCheckContext, ModuleResult> {

    private final static int STATE_ID = 11876;

    public State58ScnCodingMismatchCheck() {
        super(STATE_ID);
    }

    @Override
    public ScnCodingMismatchCheckContext buildContext() {
        return new ScnCodingMismatchCheckContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(ScnCodingMismatchCheckContext moduleContext)
            throws ControlFlowException, EcuBlServiceException {
        return new ScnCodingMismatchCheckModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        StateResult stateResult = new ScnCodingMismatchCheckController(moduleResult).calculate();
        return stateResult;
    }
}
