/*
 * Delegates the decision after a single ECU reset entirely to
 * PostFlashCbSingleResetStateController, which maps the stored module result to a state result.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.postflashsinglereset.PostFlashCbSingleResetStateController;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PostFlashSingleResetEcuController implements IStateController {
  private final ModuleResult moduleResult;

  public PostFlashSingleResetEcuController(ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {
    // A new delegate is created on each call, and this class adds no routing of its own.
    return new PostFlashCbSingleResetStateController().calculateStateResult(moduleResult);
  }
}
