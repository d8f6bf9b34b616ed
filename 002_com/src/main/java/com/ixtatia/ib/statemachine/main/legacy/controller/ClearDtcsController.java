/*
 * Always advances to the pre-job documentation state with a PASSED result; no module result is
 * inspected, so this step cannot stop the runner.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State76PreJobDocumentation;

public class ClearDtcsController implements IStateController {

    public ClearDtcsController() {
    }

    @Override
    public StateResult calculate() {
        return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State76PreJobDocumentation.class, ModuleResultType.PASSED);
    }

}
