/*
 * Decides whether the sequence-creation step may proceed: on success the runner moves on to
 * State61ExecuteCbPreFlashwareCopy, otherwise it exits. Both branches pass the incoming module
 * result on unchanged, so a failure keeps its own type.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State61ExecuteCbPreFlashwareCopy;

public class State60CreateSequenceController implements IStateController {

    private final ModuleResult moduleResult;

    public State60CreateSequenceController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        if (this.moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State61ExecuteCbPreFlashwareCopy.class, moduleResult);
        } else {
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return stateResult;
    }

}
