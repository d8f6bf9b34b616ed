/*
 * Decides whether the flow may go on after monitoring. A passed result type continues to
 * State10GetEcuId and keeps that same type. Any other result exits the runner with the whole
 * module result.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State10GetEcuId;

public class ScnCanMonitoringController implements IStateController{

    private final ModuleResult moduleResult;
    public ScnCanMonitoringController(ModuleResult moduleResult){
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        StateResult stateResult;
        // Which types count as passed is decided by isPassed on ModuleResultType, not by this
        // class.
        if (moduleResult.getType().isPassed()) {
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State10GetEcuId.class, moduleResult.getType());
        } else {
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return stateResult;
    }
}
