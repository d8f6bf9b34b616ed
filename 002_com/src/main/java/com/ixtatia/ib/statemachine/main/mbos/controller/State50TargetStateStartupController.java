/*
 * Maps the outcome of the target-state startup step to the runner's next move, reading both a
 * process result and a module result from one TargetStateStartupModuleResult. calculate switches
 * on the process result first and checks the module result's success flag only on the TS_DEFAULT
 * path. A user abort ends the run in the final state, and every other case exits the runner with a
 * FAILED result.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State58ScnCodingMismatchCheck;
import com.ixtatia.ib.updatecalculation.targetstate.TargetStateStartupModuleResult;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.TsProcessResult;

public class State50TargetStateStartupController implements IStateController {
    private static final IBProtocol logger = IBProtocol.getLogger(State50TargetStateStartupController.class);

    private final TargetStateStartupModuleResult tsModuleResult;

    public State50TargetStateStartupController(TargetStateStartupModuleResult tsModuleResult) {
        this.tsModuleResult = tsModuleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        TsProcessResult tsProcessResult = this.tsModuleResult.getTsProcessResult();
        ModuleResult moduleResult = this.tsModuleResult.getModuleResult();
        // Switching on a null process result throws NullPointerException before any case runs.
        switch (tsProcessResult) {
            case TS_DEFAULT:
                if (moduleResult.isSuccess()) {
                    stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State58ScnCodingMismatchCheck.class, moduleResult);
                } else {
                    stateResult = buildErrorStateResult();
                }
                break;
            case TS_USER_ABORT:
                // A user abort ends in the final state with the module result passed on as is,
                // whether or not it succeeded.
                stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
                break;
            default:
                logger.error("TS (TargetState)  -  undefined TS result: " + tsProcessResult.name() + " - exit runner");
                stateResult = buildErrorStateResult();
        }
        return stateResult;
    }

    /**
     * Returns a bare FAILED type, so any details in the original module result are dropped.
     */
    private StateResult buildErrorStateResult() {
        return new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
    }

}
