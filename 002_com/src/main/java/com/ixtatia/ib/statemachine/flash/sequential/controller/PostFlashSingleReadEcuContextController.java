/*
 * Always advances to State75PostFlashCheckDownloadAndSingleResetEcuError, whatever the single ECU
 * context read returned.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State75PostFlashCheckDownloadAndSingleResetEcuError;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PostFlashSingleReadEcuContextController implements IStateController {
  private final ModuleResult moduleResult;

  public PostFlashSingleReadEcuContextController(ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {
    // The module result is forwarded unchanged, so any failure travels with the state result
    // instead of changing the route here.
    return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
        State75PostFlashCheckDownloadAndSingleResetEcuError.class, moduleResult);
  }

}
