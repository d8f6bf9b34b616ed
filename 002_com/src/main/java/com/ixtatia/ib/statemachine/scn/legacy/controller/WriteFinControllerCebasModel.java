/*
 * Sorts the write outcome for this model variant into four cases. PASSED and FAILED_IGNORE_ERROR
 * both continue to State520CbPreWriteCs, each keeping its own type so later states can still tell
 * that an error was ignored. FAILED exits the runner with the full module result, and any
 * remaining type goes to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State520CbPreWriteCs;

public class WriteFinControllerCebasModel implements IStateController {

    private final ModuleResult moduleResult;

    public WriteFinControllerCebasModel(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        switch (moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPreWriteCs.class,
                        ModuleResultType.PASSED);
                break;
            // Takes the same next state as PASSED; only the reported type differs.
            case FAILED_IGNORE_ERROR:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPreWriteCs.class,
                        ModuleResultType.FAILED_IGNORE_ERROR);
                break;
            // Handled here rather than by the standard rule, so a plain FAILED result exits the
            // runner from this state.
            case FAILED:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
                break;
            default:
                stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
                break;
        }
        return stateResult;
    }

}
