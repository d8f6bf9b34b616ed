/*
 * Turns the control tree results gathered for ECUs into the next step. A default success leads to
 * State78PreJobDocumentationFinalPing with PASSED, and any other outcome is delegated to
 * StandardErrorControllerGlobalCB.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State78PreJobDocumentationFinalPing;

public class PreJobDocumentationController implements IStateController {
    
    private final ControlTreeResultsForEcus ctResultForEcus;
    
    public PreJobDocumentationController(ControlTreeResultsForEcus ctResultForEcus) {
        this.ctResultForEcus = ctResultForEcus;
    }
    
    
    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        // The failure branch does not pick the next state itself: a new
        // StandardErrorControllerGlobalCB is created on each call, and its calculateStateResult
        // derives the StateResult from the same control tree results.
        if (this.ctResultForEcus.isPerDefaultSuccess()) {
            // Success
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State78PreJobDocumentationFinalPing.class,
                ModuleResultType.PASSED);
        } else {
            // Error
            stateResult = new StandardErrorControllerGlobalCB().calculateStateResult(this.ctResultForEcus);
        }
        return stateResult;
    }
    
    
}
