/*
 * Turns the module result of this state into a state transition. A passed module moves on to
 * State520WriteCs, and anything else goes to the shared standard controller.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State520WriteCs;

/**
 * Implementation of controller for the CbPreWriteCs state
 * 
 */
public class CbPreWriteCsController implements IStateController {

    private final ModuleResult moduleResult;

    /**
     * @param moduleResult additional information about module result
     */
    public CbPreWriteCsController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    @SuppressWarnings("missingswitchdefault")
    public StateResult calculate() {
        // Only PASSED has its own route here. The switch has no default, so every other type,
        // including ignored errors, drops through to the standard handling below.
        switch (moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520WriteCs.class, ModuleResultType.PASSED);
        }
        return new StandardControllerModuleResult().calculateStateResult(moduleResult);
    }

}
