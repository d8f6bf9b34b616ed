/*
 * Routes the flow on the gate module's own decision value rather than on a generic module result.
 * ContinueToScnCoding goes to State101GetMbSnrByService, and SkipScnCoding jumps straight to
 * State90Coding. Any other value exits the runner as FAILED. Both continue paths report PASSED, so
 * skipping SCN coding is not treated as a failure.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.modules.gateScnCoding.GateScnCodingModule;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State101GetMbSnrByService;
import com.ixtatia.ib.statemachine.scn.legacy.State90Coding;

public class ScnGateScnCodingController implements IStateController {

    private final GateScnCodingModule.GateScnCodingModuleResult gateScnCodingModuleResult;

    public ScnGateScnCodingController(GateScnCodingModule.GateScnCodingModuleResult gateScnCodingModuleResult) {
        this.gateScnCodingModuleResult = gateScnCodingModuleResult;
    }

    @Override
    public StateResult calculate() {
        // A switch on a null enum value throws NullPointerException, so the constructor argument
        // must not be null.
        switch (gateScnCodingModuleResult) {
            case ContinueToScnCoding:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State101GetMbSnrByService.class,
                        ModuleResultType.PASSED);
            case SkipScnCoding:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State90Coding.class, ModuleResultType.PASSED);
            // Catches any decision value besides the two above, so a newly added value ends the
            // run until it gets its own case.
            default:
                return new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
        }
        
    }
}
