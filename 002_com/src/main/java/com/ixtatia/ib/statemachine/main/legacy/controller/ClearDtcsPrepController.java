/*
 * Decides whether preparation for clearing DTCs lets the flow proceed: a successful module result
 * continues to the state that clears DTCs, and any unsuccessful one is turned into a state result
 * by the shared standard module-result controller.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State75ClearDTCs;

public class ClearDtcsPrepController implements IStateController {

    private final ModuleResult moduleResult;

    public ClearDtcsPrepController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        if (moduleResult.isSuccess()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State75ClearDTCs.class, ModuleResultType.PASSED);
        } else {
            // How a failure is routed is decided entirely inside StandardControllerModuleResult,
            // so failure handling here changes only if that class changes.
            stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }

        return stateResult;
    }

}
