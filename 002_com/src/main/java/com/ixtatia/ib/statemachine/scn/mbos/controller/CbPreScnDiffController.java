/*
 * Decides where the state machine goes after this state's module has run. On PASSED it continues
 * to State80CheckAfterCoding and carries PASSED along; otherwise it defers to the shared standard
 * controller.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State80CheckAfterCoding;

/**
 * Implementation of controller for State {@link State75CbPreScnDiff}
 *
 */
public class CbPreScnDiffController implements IStateController {

    private final ModuleResult moduleResult;

    /**
     * @param moduleResult additional information about module
     */
    public CbPreScnDiffController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    @SuppressWarnings("missingswitchdefault")
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State80CheckAfterCoding.class,
                        ModuleResultType.PASSED);
        }
        // Reached for every type except PASSED, so failures, aborts and ignored errors all get the
        // common treatment rather than a route specific to this state.
        return new StandardControllerModuleResult().calculateStateResult(moduleResult);
    }
}
