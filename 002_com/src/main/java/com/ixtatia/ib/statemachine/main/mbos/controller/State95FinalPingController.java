/*
 * Always ends the run in the final state with a PASSED result. It takes no module result, so no
 * earlier outcome can change it.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * Final state of IB reprogramming.
 */
public class State95FinalPingController implements IStateController {
    @Override
    public StateResult calculate() {
        return new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.PASSED);
    }
}
