/*
 * Main-flow state 10530, the first legacy state registered in phase 1. It builds a fresh context
 * with SaveAndLogUserDataModuleContextBuilder, runs a new SaveAndLogUserDataModule on it, and
 * passes the SaveAndLogUserDataModuleResult to OnlineOfflineGetUserDataPerformLoginController.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModule;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModuleContext;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModuleContextBuilder;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.OnlineOfflineGetUserDataPerformLoginController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State01SaveAndLogUserData extends AbstractMainState<SaveAndLogUserDataModuleContext, SaveAndLogUserDataModuleResult> {

    /**
     * This id is handed to the superclass constructor, and its value is not used anywhere else in
     * this class.
     */
    private static final int STATE_ID = 10530;

    public State01SaveAndLogUserData() {
        super(STATE_ID);
    }

    @Override
    public SaveAndLogUserDataModuleContext buildContext() {
        return new SaveAndLogUserDataModuleContextBuilder().build();
    }

    @Override
    public SaveAndLogUserDataModuleResult runModule(final SaveAndLogUserDataModuleContext moduleContext) throws ControlFlowException {

        return new SaveAndLogUserDataModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(final SaveAndLogUserDataModuleResult moduleResult) {

        return new OnlineOfflineGetUserDataPerformLoginController(moduleResult).calculate();
    }
}
