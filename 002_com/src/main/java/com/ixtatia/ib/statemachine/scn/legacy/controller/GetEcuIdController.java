/*
 * Advances from the ECU id lookup to State15GateScnCoding when the module result type reports
 * passed, and otherwise lets StandardControllerModuleResult pick the outcome.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State15GateScnCoding;

public class GetEcuIdController implements IStateController {

    private final ModuleResult moduleResult;

    public GetEcuIdController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        // Uses isPassed on the type rather than matching PASSED alone, so every type that method
        // accepts takes the coding branch; the forwarded result is still a plain PASSED.
        if (moduleResult.getType().isPassed()) {
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State15GateScnCoding.class, ModuleResultType.PASSED);
        } else {
            stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
        return stateResult;
    }

}
