/*
 * Maps the FDOK retrieval module's outcome to the runner's next step. The constructor stores the
 * outcome, and calculate switches on it to build one StateResult. OK moves on to State02Init and
 * RETRY_STATE sends the runner back into State01OnlineOfflineGetFdok. VEHICLE_STOLEN exits the
 * runner, and any other outcome goes to the final state.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.onlineofflinegetfdok.OnlineOfflineGetFdokModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State01OnlineOfflineGetFdok;
import com.ixtatia.ib.statemachine.main.mbos.State02Init;

public class OnlineOfflineGetFdokController implements IStateController {

    /**
     * Enum outcome fixed at construction; if it is null, the switch in calculate throws
     * NullPointerException.
     */
    private final OnlineOfflineGetFdokModuleResult result;

    public OnlineOfflineGetFdokController(OnlineOfflineGetFdokModuleResult result) {
        this.result = result;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        switch (result) {
            case OK:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State02Init.class, result.getModuleResult());
                break;
            case RETRY_STATE:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State01OnlineOfflineGetFdok.class,
                        result.getModuleResult());
                break;
            case VEHICLE_STOLEN:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, result.getModuleResult());
                break;
            // Every constant not named above, including any added to the enum later, lands here
            // and leads to the final state rather than an exit.
            default:
                stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, result.getModuleResult());
                break;
        }
        return stateResult;
    }


}
