/*
 * Maps the outcome of a module run to the next state-machine step. A PASSED result moves on to
 * State520CbPreWriteCs. Every other result type is handed to StandardControllerModuleResult, which
 * decides the outcome.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State520CbPreWriteCs;

public class PreScnCodingProcessZKBController implements IStateController {

    /**
     * This is the run's result. The constructor sets it once and calculate reads it.
     */
    private final ModuleResult moduleResult;

    public PreScnCodingProcessZKBController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    /**
     * Calculates the StateResult from ModuleResult.
     */
    @Override
    public StateResult calculate() {
        StateResult stateResult;

        final ModuleResultType resultType = moduleResult.getType();
        // Switching on an enum throws NullPointerException when getType returns null, so the
        // module result must carry a type.
        switch (resultType) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPreWriteCs.class, resultType);
                break;
            default:
                // Every type other than PASSED lands here, so outcomes that are not a pass get the
                // shared standard handling and no rule specific to this state.
                stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
                break;
        }

        return stateResult;
    }
}
