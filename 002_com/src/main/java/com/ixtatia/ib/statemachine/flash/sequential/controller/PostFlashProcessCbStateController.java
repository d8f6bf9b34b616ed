/*
 * Decides what follows the post-flash callback processing. calculate() delegates to a private
 * helper. That helper sends a successful result on to
 * State95PostFlashCheckRetryFlashingAllFwModules as PASSED and passes a failed one to
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State95PostFlashCheckRetryFlashingAllFwModules;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PostFlashProcessCbStateController implements IStateController {
  private final ModuleResult moduleResult;

  public PostFlashProcessCbStateController(ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {
    return calculateStateResult(moduleResult);
  }

  /**
   * The parameter shadows the field, so the helper depends only on what calculate() passes in.
   */
  private StateResult calculateStateResult(ModuleResult moduleResult) {
    StateResult stateResult;
    if (moduleResult.isSuccess()) {
      stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
          State95PostFlashCheckRetryFlashingAllFwModules.class, ModuleResultType.PASSED);
    } else {
      stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
    }
    return stateResult;
  }
}
