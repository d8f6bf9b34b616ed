/*
 * Maps the result of this state's module run to the runner's next step. A PASSED result moves the
 * runner on to State500GateWriteToolService with a PASSED outcome. Every other result type is
 * handed to the shared StandardControllerModuleResult rule, so only the pass transition belongs to
 * this state.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State500GateWriteToolService;

public class PreScnCodingProcessZKBController implements IStateController {

    /**
     * Set once in the constructor; calculate reads only its type.
     */
    private final ModuleResult moduleResult;

    public PreScnCodingProcessZKBController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State500GateWriteToolService.class,
                        ModuleResultType.PASSED);
            default:
                return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }

}
