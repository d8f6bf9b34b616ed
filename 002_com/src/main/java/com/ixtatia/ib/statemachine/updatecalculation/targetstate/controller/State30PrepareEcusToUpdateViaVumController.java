/*
 * Chooses the step after preparing ECUs for an update via VUM. Only a PASSED result moves forward,
 * to State69TargetStateDocumentationDataCollection. Every other type is routed by
 * StandardControllerModuleResult, which this controller neither inspects nor overrides.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State69TargetStateDocumentationDataCollection;

/**
 * State 30: Prepare all ECUS under test to do an update via VUM.
 *
 */
public class State30PrepareEcusToUpdateViaVumController implements IStateController {
    private final ModuleResult moduleResult;

    public State30PrepareEcusToUpdateViaVumController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {

        switch (moduleResult.getType()) {

        case PASSED:
            // Only the PASSED constant is forwarded, not the ModuleResult object, so nothing else
            // from the module result goes into this StateResult.
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State69TargetStateDocumentationDataCollection.class,
                    ModuleResultType.PASSED);

        default:
            return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }
}
