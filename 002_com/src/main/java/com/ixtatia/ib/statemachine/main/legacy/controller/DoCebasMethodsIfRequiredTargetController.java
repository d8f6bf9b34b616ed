/*
 * Computes the next transition from a module result; every result type leads to EXIT_RUNNER, and
 * the module result is passed on unchanged.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class DoCebasMethodsIfRequiredTargetController implements IStateController {

  private final ModuleResult moduleResult;

  public DoCebasMethodsIfRequiredTargetController(final ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {


    // Only a default case exists here, so all result types end up on the same exit path.
    switch (moduleResult.getType()) {
      default:
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
    }
  }

}
