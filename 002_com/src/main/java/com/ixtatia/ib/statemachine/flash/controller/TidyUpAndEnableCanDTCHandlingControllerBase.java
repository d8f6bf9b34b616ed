/*
 * State controller that always ends the runner, handing back the module result it was given at
 * construction unchanged.
 */
package com.ixtatia.ib.statemachine.flash.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class TidyUpAndEnableCanDTCHandlingControllerBase implements IStateController
{
    private final ModuleResult moduleResult;

    public TidyUpAndEnableCanDTCHandlingControllerBase(final ModuleResult moduleResult)
    {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate()
    {
        // The result is not examined, so a failed module result still exits the same way.
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
    }
}
