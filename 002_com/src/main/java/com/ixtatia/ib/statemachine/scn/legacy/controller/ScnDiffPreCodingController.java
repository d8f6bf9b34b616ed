/*
 * After the pre-coding difference step, a PASSED module result leads to
 * State520CheckPreconditionScn with a PASSED outcome. All other result types are resolved by the
 * shared StandardControllerModuleResult rule, so this class decides only the pass transition.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State520CheckPreconditionScn;

public class ScnDiffPreCodingController implements IStateController {

    private final ModuleResult moduleResult;

    public ScnDiffPreCodingController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CheckPreconditionScn.class,
                        ModuleResultType.PASSED);
            default:
                // Non-PASSED types, failures included, get no special case here; their next step
                // depends entirely on the standard rule.
                return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }

}
