/*
 * After the special SCN service write, a PASSED module result leads to State60Reset with a PASSED
 * outcome. Every other result type is resolved by StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State60Reset;

public class WriteCbSpecialScnServiceController implements IStateController {

    private final ModuleResult moduleResult;

    public WriteCbSpecialScnServiceController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State60Reset.class, ModuleResultType.PASSED);
            default:
                // Unlike the two write-FIN controllers, FAILED_IGNORE_ERROR gets no continue path
                // of its own here and is judged by the standard rule like any other non-PASSED
                // type.
                return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }

}
