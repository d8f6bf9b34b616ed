/*
 * Decides what follows single-CAN DTC activation after flashing. A successful module result
 * continues to State68PostFlashEthernetSuppressIgnitionDetectionOff as PASSED. Otherwise
 * StandardControllerModuleResult derives the state result from the failed module result, and
 * nothing is logged here.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State68PostFlashEthernetSuppressIgnitionDetectionOff;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PostFlashSingleCanDtcActivationStateController implements IStateController {
  private final ModuleResult moduleResult;

  public PostFlashSingleCanDtcActivationStateController(ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {
    StateResult stateResult = null;
    // A null module result from the constructor fails here with NullPointerException, because the
    // field is not checked.
    if (moduleResult.isSuccess()) {
      stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
          State68PostFlashEthernetSuppressIgnitionDetectionOff.class, ModuleResultType.PASSED);
    } else {
      stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
    }
    return stateResult;
  }

}
