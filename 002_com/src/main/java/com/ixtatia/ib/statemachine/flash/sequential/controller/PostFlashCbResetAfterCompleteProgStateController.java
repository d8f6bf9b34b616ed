/*
 * Chooses the transition after the post-flash reset-after-complete-programming callback module.
 * Success leads on to State85 with a PASSED type, and any other outcome is handed to
 * StandardControllerModuleResult to compute the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State85PostFlashRunPing;

public class PostFlashCbResetAfterCompleteProgStateController implements IStateController {

    private final ModuleResult moduleResult;

    public PostFlashCbResetAfterCompleteProgStateController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;

        // Only isSuccess decides the branch; on success the module's own type is not copied, and
        // PASSED is always used.
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State85PostFlashRunPing.class,
                    ModuleResultType.PASSED);
        } else {
            // A fresh helper is created per failing call; nothing is kept in this controller
            // between calls.
            StandardControllerModuleResult standardControllerModuleResult = new StandardControllerModuleResult();
            stateResult = standardControllerModuleResult.calculateStateResult(moduleResult);
        }
        return stateResult;
    }

}
