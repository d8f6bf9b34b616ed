/*
 * Main-flow state 10520. A fresh context from OnlineOfflineGetFdokModuleContextBuilder feeds a new
 * OnlineOfflineGetFdokModule, and its typed result goes to a new OnlineOfflineGetFdokController,
 * whose calculate returns the StateResult. The legacy runner registers this state second in phase
 * 1, right after State01SaveAndLogUserData.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModule;
import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModuleContext;
import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModuleContextBuilder;
import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.OnlineOfflineGetFdokController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State01OnlineOfflineGetFdok extends AbstractMainState<OnlineOfflineGetFdokModuleContext, OnlineOfflineGetFdokModuleResult> {

    /**
     * This id is handed to the superclass constructor, and its value is not used anywhere else in
     * this class.
     */
    private static final int STATE_ID = 10520;

    public State01OnlineOfflineGetFdok() {
        super(STATE_ID);
    }

    @Override
    public OnlineOfflineGetFdokModuleContext buildContext() {
        return new OnlineOfflineGetFdokModuleContextBuilder().build();
    }

    @Override
    public OnlineOfflineGetFdokModuleResult runModule(final OnlineOfflineGetFdokModuleContext moduleContext) throws ControlFlowException {

        return new OnlineOfflineGetFdokModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(final OnlineOfflineGetFdokModuleResult moduleResult) {

        return new OnlineOfflineGetFdokController(moduleResult).calculate();
    }
}
