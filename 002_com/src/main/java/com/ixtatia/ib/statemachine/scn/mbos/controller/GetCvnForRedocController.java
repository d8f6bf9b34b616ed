/*
 * Routes the result of this state's module. A passed run and an ignorable failure both continue to
 * State75CbPreScnDiff, each keeping its own type, and any other type goes to the shared standard
 * controller.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State75CbPreScnDiff;

/**
 * Implementation of controller for the GetCvnForRedoc state
 * 
 * 
 */
public class GetCvnForRedocController implements IStateController {

    private final ModuleResult moduleResult;
    /**
     * Both continue paths share this target, so changing the follow-up state here moves the passed
     * route and the ignored-error route together.
     */
    private static final Class<? extends IState> CONTINUESTATE = State75CbPreScnDiff.class;

    /**
     * @param moduleResult additional information about module result
     */
    public GetCvnForRedocController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    @SuppressWarnings("missingswitchdefault")
    public StateResult calculate() {
        switch (moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, CONTINUESTATE, ModuleResultType.PASSED);
            // An ignorable failure still moves on but keeps FAILED_IGNORE_ERROR as its type, so
            // later states can see that the step did not fully pass.
            case FAILED_IGNORE_ERROR:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, CONTINUESTATE,
                        ModuleResultType.FAILED_IGNORE_ERROR);
        }
        return new StandardControllerModuleResult().calculateStateResult(moduleResult);
    }
}
