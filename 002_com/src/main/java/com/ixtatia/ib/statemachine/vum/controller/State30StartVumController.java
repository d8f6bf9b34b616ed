/*
 * Maps the result of the execute step to the next state. Only an exact PASSED result continues to
 * the report-fetching step. Every other type, including non-error ones, goes through the shared
 * standard controller.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.State40GetReportFromVum;

/**
 * Calculates the next State based on the result from
 * {@link State30ExecuteVuiOnVum}
 */
public class State30StartVumController implements IStateController {

    private final ModuleResult moduleResult;

    public State30StartVumController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // Unlike the transfer controller's isError() test, this switch matches PASSED alone, so
        // any other type reaches the default branch.
        switch (this.moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40GetReportFromVum.class, ModuleResultType.PASSED);
                break;
            default:
                // A fresh standard controller is created per call and decides the state from the
                // full module result, not just its type.
                stateResult = new StandardControllerModuleResult().calculateStateResult(this.moduleResult);
                break;

        }
        return stateResult;
    }

}
