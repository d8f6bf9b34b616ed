/*
 * Sorts the write outcome into four cases. PASSED and FAILED_IGNORE_ERROR both continue to
 * State60Reset with their own type, and FAILED exits the runner carrying the module result. Every
 * other type goes to StandardControllerModuleResult. The logic matches
 * WriteFinControllerCebasModel except for the next state.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State60Reset;

public class WriteFinControllerStandard implements IStateController {

    private final ModuleResult moduleResult;

    public WriteFinControllerStandard(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        switch (moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60Reset.class,
                        ModuleResultType.PASSED);
                break;
            // An ignored error does not stop the flow: the runner still goes on to the reset, and
            // the FAILED_IGNORE_ERROR type travels with the result.
            case FAILED_IGNORE_ERROR:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60Reset.class,
                        ModuleResultType.FAILED_IGNORE_ERROR);
                break;
            case FAILED:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
                break;
            // Reached only by types other than the three above; their handling is left to the
            // standard rule.
            default:
                stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
                break;
        }
        return stateResult;
    }

}
