/*
 * Decides what follows the post-flash download author callback. On success the machine continues
 * to the post-flash DoIP Ethernet deactivation state with PASSED. On failure the error is logged,
 * and the shared StandardControllerModuleResult derives the next step from the same module result.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State65PostFlashDoipEthernetDeActivation;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PostFlashDownloadSingleEcuAuthorCallbackStateController implements IStateController {
  private final ModuleResult moduleResult;

  public PostFlashDownloadSingleEcuAuthorCallbackStateController(ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  private static final IBProtocol logger =
      IBProtocol.getLogger(PostFlashDownloadSingleEcuAuthorCallbackStateController.class);

  @Override
  public StateResult calculate() {
    StateResult stateResult = null;
    // The stored module result is not null-checked, so a null passed to the constructor fails here
    // with NullPointerException.
    if (moduleResult.isSuccess()) {
      stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
          State65PostFlashDoipEthernetDeActivation.class, ModuleResultType.PASSED);
    } else {
      logger.error("Callback PROG_POSTFLASH_DL failed!");
      // The failure route is not fixed in this class; it is whatever the standard controller
      // derives from this module result.
      stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
    }
    return stateResult;
  }

}
