/*
 * Runs the redoc step through a multi-call module as a main state. buildContext passes this
 * state's own STATE_ID to the context builder, runModule runs MultiCallDoRedocModule on the
 * resulting context, and calculateStateResult derives the StateResult from its ModuleResult via
 * DoRedocAsyncController.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.multicallredoc.MultiCallDoRedocModule;
import com.ixtatia.ib.main.modules.multicallredoc.MultiCallDoRedocModuleContext;
import com.ixtatia.ib.main.modules.multicallredoc.MultiCallDoRedocModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.DoRedocAsyncController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State73DoRedocAsync extends AbstractMainState<MultiCallDoRedocModuleContext, ModuleResult> {

    private final static int STATE_ID = 12200;

    public State73DoRedocAsync() {
        super(STATE_ID);
    }

    @Override
    public MultiCallDoRedocModuleContext buildContext() {
        // Unlike the other builders here, this one receives the state id, so it gets the same
        // value that the constructor passes to super; changing STATE_ID changes both.
        return new MultiCallDoRedocModuleContextBuilder(STATE_ID).build();
    }

    @Override
    public ModuleResult runModule(MultiCallDoRedocModuleContext moduleContext) throws ControlFlowException,
            EcuBlServiceException {
        return new MultiCallDoRedocModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        StateResult stateResult = new DoRedocAsyncController(moduleResult).calculate();
        return stateResult;
    }
}
