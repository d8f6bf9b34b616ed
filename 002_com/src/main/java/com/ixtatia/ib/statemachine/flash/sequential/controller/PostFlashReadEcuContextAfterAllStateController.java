/*
 * Decides what follows reading the ECU context after all modules were flashed. Success continues
 * to State90PostFlashCheckAllFwModules. On failure, whether the result holds a tree ID chooses the
 * route. With one, StandardControllerModuleResult derives the next state; without one, the runner
 * exits and carries the failed module result unchanged.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuContextAfterAllResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State90PostFlashCheckAllFwModules;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PostFlashReadEcuContextAfterAllStateController implements IStateController {
  private final PostFlashReadEcuContextAfterAllResult result;

  public PostFlashReadEcuContextAfterAllStateController(PostFlashReadEcuContextAfterAllResult result) {
    this.result = result;
  }

  @Override
  public StateResult calculate() {
    StateResult stateResult = null;
    // The module result inside the wrapper drives the main branch; the wrapper's optional tree ID
    // is consulted only on failure.
    ModuleResult moduleResult = result.getModuleResult();
    if (moduleResult.isSuccess()) {
      stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
          State90PostFlashCheckAllFwModules.class, ModuleResultType.PASSED);
    } else {
      if (result.getOptionalTreeId().isPresent()) {
        stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
      } else {
        // Without a tree ID the standard failure mapping is bypassed, and the runner ends
        // regardless of the error's type.
        stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
      }
    }
    return stateResult;
  }

}
