/*
 * Turns the result of the transfer step into the next state. Any result whose type is not an error
 * moves on to the execute step and is reported as PASSED. An error result is handed to the shared
 * standard controller to decide what happens.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.State30ExecuteVuiOnVum;

/**
 * Determines the next state to be used after calling {@link State20TransferVuiToVum}.
 */
public class State20TransferVuiToVumController implements IStateController {

    private final ModuleResult moduleResult;

    public State20TransferVuiToVumController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult sr;
        // The check uses isError() rather than matching PASSED, so every non-error type leads on
        // and its original type is replaced by PASSED.
        if (!this.moduleResult.getType().isError()) {
            sr = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30ExecuteVuiOnVum.class, ModuleResultType.PASSED);
        } else {
            sr = new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
        }
        return sr;
    }

}
