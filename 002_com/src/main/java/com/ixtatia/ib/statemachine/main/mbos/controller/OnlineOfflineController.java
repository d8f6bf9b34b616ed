/*
 * Picks the start of the flow from the online or offline mode. Online begins by saving and logging
 * user data. Offline skips that step and goes straight to initialisation. Any other value routes
 * to the final state with FAILED.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.onlineoffline.OnlineOfflineModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State01SaveAndLogUserData;
import com.ixtatia.ib.statemachine.main.mbos.State02Init;

public class OnlineOfflineController implements IStateController {

    private final OnlineOfflineModuleResult result;

    public OnlineOfflineController(OnlineOfflineModuleResult result) {
        this.result = result;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // A null result would throw a NullPointerException here, since Java's switch on an enum
        // does not accept null.
        switch (this.result) {
            case ONLINE:
                // Only the online path runs the user-data step before initialisation.
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,State01SaveAndLogUserData.class, ModuleResultType.PASSED);
                break;
            case OFFLINE:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State02Init.class, ModuleResultType.PASSED);
                break;
            default:
                // Goes to the final state rather than exiting the runner, so final-state handling
                // still runs for an unexpected mode.
                stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
                break;
        }
        return stateResult;
    }
}
