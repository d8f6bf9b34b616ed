/*
 * Maps the module outcome of this state to a transition: a pass moves the runner on to State40,
 * and anything else goes to the shared standard result handling.
 */
package com.ixtatia.ib.statemachine.vum.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.State40;

public class State30Controller implements IStateController {

    private final ModulResult moduleResult;

    public State30Controller(final ModulResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        // A null type makes this switch throw NullPointerException before either branch runs.
        switch (this.moduleResult.getType()) {
        case PASSED:
            return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40.class, ModuleResultType.PASSED);
        default:
            // Other types are matched to ModuleResultType by constant name, so valueOf throws
            // IllegalArgumentException if no constant of that name exists; an absent error or
            // throwable is passed on as null.
            return new StandardControllerModuleResult().calculateStateResult(new ModuleResult(ModuleResultType.valueOf(this.moduleResult.getType().name()),
                    this.moduleResult.getOptionalError().orElse(null), this.moduleResult.getOptionalThrowable().orElse(null)));
        }
    }

}
