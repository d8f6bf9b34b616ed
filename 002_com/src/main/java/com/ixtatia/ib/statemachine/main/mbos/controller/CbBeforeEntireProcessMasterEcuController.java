/*
 * Picks the step after the before-entire-process callback for the master ECU. Only a PASSED module
 * result is handled here. It moves on to resetting the master ECU init variables.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State045CbInitMasterEcuResetVariables;

/**
 * Controller for Before Entire process
 */
public class CbBeforeEntireProcessMasterEcuController implements IStateController {

    private final ModuleResult moduleResult;

    public CbBeforeEntireProcessMasterEcuController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // A null moduleResult fails at getType() before the switch runs.
        switch (moduleResult.getType()) {
        case PASSED:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State045CbInitMasterEcuResetVariables.class,
                ModuleResultType.PASSED);
        // Every type other than PASSED, including any failure or abort, goes to the shared
        // StandardControllerModuleResult mapping, so those outcomes stay consistent with other
        // states.
        default:
            return new StandardControllerModuleResult()
                .calculateStateResult(moduleResult);
        }
    }
}
