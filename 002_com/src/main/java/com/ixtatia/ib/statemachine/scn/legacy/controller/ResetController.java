/*
 * Chooses the transition after the reset state. A PASSED module result sends the runner on to
 * State70GetCvnForRedoc with a PASSED outcome. Every other result type falls through to
 * StandardControllerModuleResult, whose handling is shared with the other controllers.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State70GetCvnForRedoc;

public class ResetController implements IStateController {

    private final ModuleResult moduleResult;

    public ResetController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State70GetCvnForRedoc.class,
                        ModuleResultType.PASSED);
            default:
                // A new StandardControllerModuleResult is built on each call, so that helper
                // carries nothing from one call to the next.
                return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }

}
