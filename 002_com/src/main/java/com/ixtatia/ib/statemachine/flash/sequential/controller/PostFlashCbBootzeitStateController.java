/*
 * Chooses the transition after the post-flash Bootzeit callback module. Success moves on to
 * State702 with a PASSED type, and any other outcome is left to StandardControllerModuleResult to
 * turn into a StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State702PostFlashStopStartComm;

public class PostFlashCbBootzeitStateController implements IStateController {

    private final ModuleResult moduleResult;

    public PostFlashCbBootzeitStateController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;

        // Only isSuccess is checked; on success the result type is always set to PASSED, whatever
        // the module's own type was.
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State702PostFlashStopStartComm.class,
                ModuleResultType.PASSED);
        } else {
            // A new instance is made for each failing call, and this class keeps no state between
            // calls.
            StandardControllerModuleResult standardControllerModuleResult = new StandardControllerModuleResult();
            stateResult = standardControllerModuleResult.calculateStateResult(moduleResult);
        }
        return stateResult;
    }

}
