/*
 * Controller that directs the state machine to continue with State30PreFlashZKBScheduler and a
 * PASSED result.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.State30PreFlashZKBScheduler;

public class PostFlashCheckDownloadAndSingleResetEcuErrorontrollerForParallel implements IStateController {
   public PostFlashCheckDownloadAndSingleResetEcuErrorontrollerForParallel() {
   }

   public StateResult calculate() {
      // No condition is evaluated, so every call returns the same transition.
      return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30PreFlashZKBScheduler.class, ModuleResultType.PASSED);
   }
}
