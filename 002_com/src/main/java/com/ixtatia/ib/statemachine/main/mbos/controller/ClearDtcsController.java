/*
 * Always sends the state machine on to pre-job documentation with a passed result; it holds no
 * input, so nothing that happened earlier can change this step.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State76PreJobDocumentation;

public class ClearDtcsController implements IStateController{
    @Override
    public StateResult calculate() {
        return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State76PreJobDocumentation.class, ModuleResultType.PASSED);
    }
}
