/*
 * After the offline step, a PASSED module result continues to State40ScnDiffPreCoding, and any
 * other result type ends the runner.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State40ScnDiffPreCoding;

public class OfflineController implements IStateController {
    private final ModuleResult moduleResult;

    public OfflineController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        switch (moduleResult.getType()) {
            case PASSED:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40ScnDiffPreCoding.class, ModuleResultType.PASSED);
                break;
            default:
                // Every non-PASSED type, including plain FAILED, is reported as FAILED_USER_ABORT,
                // so the module's own type is not passed on in the exit result.
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_USER_ABORT));
                break;
        }
        return stateResult;
    }
}
