/*
 * Main-flow state 11000, registered right after State05PreExchangeGate. It builds a context with
 * PreExchangeReadMasterEcuContextModuleContextBuilder, runs a new
 * PreExchangeReadMasterEcuContextModule on it, and lets PreExchangeReadMasterEcuContextController
 * turn the plain ModuleResult into the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.preexchangereadmasterecucontext.PreExchangeReadMasterEcuContextModule;
import com.ixtatia.ib.main.modules.preexchangereadmasterecucontext.PreExchangeReadMasterEcuContextModuleContext;
import com.ixtatia.ib.main.modules.preexchangereadmasterecucontext.PreExchangeReadMasterEcuContextModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.PreExchangeReadMasterEcuContextController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State05PreExchangeReadMasterEcuContext extends AbstractMainState<PreExchangeReadMasterEcuContextModuleContext, ModuleResult> {

    /**
     * This id is handed to the superclass constructor.
     */
    private static final int STATE_ID = 11000;

    public State05PreExchangeReadMasterEcuContext() {
        super(STATE_ID);
    }

    @Override
    public PreExchangeReadMasterEcuContextModuleContext buildContext() {
        return new PreExchangeReadMasterEcuContextModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(final PreExchangeReadMasterEcuContextModuleContext moduleContext) throws ControlFlowException {

        return new PreExchangeReadMasterEcuContextModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(final ModuleResult moduleResult) {

        return new PreExchangeReadMasterEcuContextController(moduleResult).calculate();
    }
}
