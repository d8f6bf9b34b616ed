/*
 * Moves the run from documentation data collection to State70ShowTargetStateResult when collection
 * passes. Any other result type goes through StandardControllerModuleResult, the same fallback
 * used by states 21, 22 and 30.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State70ShowTargetStateResult;

/**
 * State 69: Collect the target state documentation data.
 *
 */
public class State69TargetStateDocumentationDataCollectionController implements IStateController {
    private final ModuleResult moduleResult;

    public State69TargetStateDocumentationDataCollectionController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {

        // Switching on getType lets one controller handle every result type; adding a case here
        // overrides the standard routing for that type only.
        switch (moduleResult.getType()) {

        case PASSED:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State70ShowTargetStateResult.class,
                    ModuleResultType.PASSED);

        default:
            return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }
}
