/*
 * Main-flow state 10900 that gates the pre-exchange part of the flow. A fresh
 * PreExchangeGateModuleContext feeds a new PreExchangeGateModule, whose
 * PreExchangeGateModuleResult goes to PreExchangeGateController to produce the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModule;
import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModuleContext;
import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModuleContextBuilder;
import com.ixtatia.ib.main.modules.preexchangegate.PreExchangeGateModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.PreExchangeGateController;

public class State05PreExchangeGate extends AbstractMainState<PreExchangeGateModuleContext, PreExchangeGateModuleResult> {
    /**
     * This id is handed to the superclass constructor.
     */
    private static final int STATE_ID = 10900;

    public State05PreExchangeGate() {
        super(STATE_ID);
    }

    @Override
    public PreExchangeGateModuleContext buildContext() {
        return new PreExchangeGateModuleContextBuilder().build();
    }

    @Override
    public PreExchangeGateModuleResult runModule(final PreExchangeGateModuleContext moduleContext)  {
        return new PreExchangeGateModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(final PreExchangeGateModuleResult moduleResult) {

        // The controller receives the gate's typed result unchanged.
        return new PreExchangeGateController(moduleResult).calculate();
    }
}
