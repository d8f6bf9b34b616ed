/*
 * Wires the shared CommonDoRedocAsyncModule into the state machine as a main state, using a
 * context built by MainDoRedocAsyncModuleContextBuilder. Its buildContext is the only one in this
 * package that declares ControlFlowException and EcuBlServiceException. DoRedocAsyncController
 * turns the resulting ModuleResult into a StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.redoc.MainDoRedocAsyncModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.DoRedocAsyncController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State73DoRedocAsync extends AbstractMainState<CommonDoRedocAsyncModuleContext, ModuleResult> {
    private static final int STATE_ID = 12200;

    public State73DoRedocAsync() {
        super(STATE_ID);
    }

    @Override
    public CommonDoRedocAsyncModuleContext buildContext() throws ControlFlowException, EcuBlServiceException {
        // STATE_ID goes to the builder as well as to the superclass, so the context is created
        // with the same id this state hands to AbstractMainState.
        return (new MainDoRedocAsyncModuleContextBuilder(STATE_ID)).build();
    }

    @Override
    public ModuleResult runModule(CommonDoRedocAsyncModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
        // Both checked exceptions from the module propagate unchanged.
        return (new CommonDoRedocAsyncModule(moduleContext)).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        return new DoRedocAsyncController(moduleResult).calculate();
    }
}
