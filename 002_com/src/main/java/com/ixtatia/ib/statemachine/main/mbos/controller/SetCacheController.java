/*
 * Always continues to State73DoRedocAsync, whatever the cache step reported. The stored module
 * result is passed along unchanged, so a failure is recorded in the StateResult but does not
 * change the next state.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State73DoRedocAsync;

public class SetCacheController implements IStateController {
    private final ModuleResult moduleResult;

    public SetCacheController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State73DoRedocAsync.class, moduleResult);
    }
}
