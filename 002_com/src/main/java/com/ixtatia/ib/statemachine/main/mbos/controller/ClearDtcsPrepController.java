/*
 * Takes the result of the clear-DTCs preparation module and picks the next state. On success it
 * continues to the actual DTC clearing. On any failure it hands the decision to the shared
 * standard controller logic instead of choosing a transition itself.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State75ClearDTCs;

public class ClearDtcsPrepController implements IStateController{

    /**
     * Module outcome given at construction; it is read only when calculate runs.
     */
    private final ModuleResult moduleResult;

    public ClearDtcsPrepController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // Success passes on a fixed PASSED type, so any detail in the module result is dropped on
        // this path.
        if(moduleResult.isSuccess()){
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State75ClearDTCs.class, ModuleResultType.PASSED);
        } else {
            // Failure transitions, such as final state or exit, are decided by
            // StandardControllerModuleResult from the module result's own type.
            stateResult = new StandardControllerModuleResult()
                    .calculateStateResult(moduleResult);
        }
        return stateResult;
    }

}
