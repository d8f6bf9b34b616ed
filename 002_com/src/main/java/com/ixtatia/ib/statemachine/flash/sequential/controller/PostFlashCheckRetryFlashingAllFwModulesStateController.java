/*
 * Maps the outcome of the post-flash retry check onto the state machine's next step. The
 * constructor stores the module result, and calculate() switches on its getResult() value. PASS
 * and FAIL both move to the final state, with a passed or a failed module result. EXIT_WITH_ERROR
 * leaves the runner and carries the module's error if there is one. RETRY loops back to the
 * pre-flash ECU preparation state, so the flash sequence runs again.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.postflashcheck.retry.PostFlashCheckRetryFlashingAllFwModulesModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State20PreFlashEcuPrep;

/**
 * Verify the Post Flash Check Retry Result and calculate state result.
 */
public class PostFlashCheckRetryFlashingAllFwModulesStateController implements IStateController {
  private static final IBProtocol logger =
      IBProtocol.getLogger(PostFlashCheckRetryFlashingAllFwModulesStateController.class);
  private final PostFlashCheckRetryFlashingAllFwModulesModuleResult result;

  public PostFlashCheckRetryFlashingAllFwModulesStateController(PostFlashCheckRetryFlashingAllFwModulesModuleResult result) {
    this.result = result;
  }

  @Override
  public StateResult calculate() {
    StateResult stateResult = null;
    logger.debug("StateController input: " + result);
    // A null result is rejected here with a clear message, because getResult() in the switch would
    // otherwise fail with a bare NullPointerException.
    if (result == null) {
      throw new IllegalStateException("System Error - cannot handle moduleResult type=null");
    }
    switch (result.getResult()) {
      case PASS:
        stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE,
            new ModuleResult(ModuleResultType.PASSED));
        break;
      case FAIL:
        stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE,
            new ModuleResult(ModuleResultType.FAILED));
        break;
      case EXIT_WITH_ERROR:
        // orElse(null) passes no error when the optional is empty, so the FAILED module result is
        // then built without one.
        stateResult = new StateResult(RunnerState.EXIT_RUNNER,
            new ModuleResult(ModuleResultType.FAILED, result.getError().orElse(null)));
        break;
      // RETRY reports PASSED while jumping back to State20, so the return to preparation is not
      // recorded as a failure in this result.
      case RETRY:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
            State20PreFlashEcuPrep.class, ModuleResultType.PASSED);
        break;
      // Any getResult() value without its own case is logged and turned into an exception rather
      // than a state result.
      default:
        logger.error("PostFlashCheckRetryFlashingAllFwModulesStateController - System error");
        throw new IllegalStateException("System Error - cannot handle moduleResult type=" + result.toString());
    }


    return stateResult;
  }

}
