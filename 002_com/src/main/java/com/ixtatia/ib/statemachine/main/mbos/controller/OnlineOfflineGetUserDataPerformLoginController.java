/*
 * Turns the saved-and-logged user data outcome into the next runner step: only
 * CONTINUE_NEXTSTATE_OK advances to State01OnlineOfflineGetFdok, and every other constant exits
 * the runner.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.onlineofflinegetuserdata.SaveAndLogUserDataModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State01OnlineOfflineGetFdok;

public class OnlineOfflineGetUserDataPerformLoginController implements IStateController {
    private final SaveAndLogUserDataModuleResult moduleResult;

    public OnlineOfflineGetUserDataPerformLoginController(SaveAndLogUserDataModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        switch (moduleResult) {
        case CONTINUE_NEXTSTATE_OK:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State01OnlineOfflineGetFdok.class, moduleResult.getModuleResult());
        // Any other outcome ends the run, putting the enum constant's own module result into the
        // exit StateResult.
        default:
            return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getModuleResult());
        }


    }
}
