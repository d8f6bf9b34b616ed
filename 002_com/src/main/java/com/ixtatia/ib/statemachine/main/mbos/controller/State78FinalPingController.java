/*
 * Always moves the runner on to State80JobDocu with a PASSED result. It holds no module result, so
 * nothing the previous step produced can change the route.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State80JobDocu;

public class State78FinalPingController implements IStateController {

    @Override
    public StateResult calculate() {
        return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State80JobDocu.class, ModuleResultType.PASSED);
    }
}
