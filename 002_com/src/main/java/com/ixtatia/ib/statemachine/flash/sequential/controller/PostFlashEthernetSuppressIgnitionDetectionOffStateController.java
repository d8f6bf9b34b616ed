/*
 * Decides what follows suppressing ignition detection off after flashing. A successful module
 * result moves on to State701PostFlashCbBootzeit as PASSED. Any failure is logged and handed to
 * StandardControllerModuleResult, which derives the state result from the module result.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State701PostFlashCbBootzeit;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PostFlashEthernetSuppressIgnitionDetectionOffStateController implements IStateController {
  private final ModuleResult moduleResult;

  public PostFlashEthernetSuppressIgnitionDetectionOffStateController(ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  private static final IBProtocol logger =
      IBProtocol.getLogger(PostFlashEthernetSuppressIgnitionDetectionOffStateController.class);

  @Override
  public StateResult calculate() {
    StateResult stateResult = null;
    // Only isSuccess() picks the branch, and a null module result fails here with
    // NullPointerException.
    if (moduleResult.isSuccess()) {
      stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
          State701PostFlashCbBootzeit.class, ModuleResultType.PASSED);
    } else {
      logger.error("suppress ignition detection off failed!");
      // On failure this class chooses no next state itself and relies entirely on the standard
      // controller's mapping.
      stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
    }
    return stateResult;
  }

}
