/*
 * Picks the next step after SCN preparation by testing isSuccess rather than the result type.
 * Success continues with State40ScnDiffPreCoding, and anything else goes to
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State40ScnDiffPreCoding;

public class State10ScnPreparationController implements IStateController {
    /**
     * Set once in the constructor and read only by calculate.
     */
    private final ModuleResult moduleResult;

    public State10ScnPreparationController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    /**
     * The success branch always reports ModuleResultType.PASSED instead of the module's own type,
     * so whatever type the module set is not carried forward when isSuccess is true.
     */
    @Override
    public StateResult calculate() {

      StateResult stateResult;

      if (moduleResult.isSuccess()) {
          // continue with next state
          stateResult =
              new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40ScnDiffPreCoding.class, ModuleResultType.PASSED);
      } else {
          // delegate default error handling to the standard module result controller
          stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
      }
      return stateResult;
    }
}
