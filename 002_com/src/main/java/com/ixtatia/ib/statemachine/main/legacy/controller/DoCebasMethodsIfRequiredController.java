/*
 * Turns a module result into the next state transition; whatever the result type is, the runner is
 * told to exit, with the original result attached.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class DoCebasMethodsIfRequiredController implements IStateController {

  private final ModuleResult moduleResult;

  public DoCebasMethodsIfRequiredController(final ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {

    // The switch holds only a default branch, so no result type gets different handling.
    switch (moduleResult.getType()) {
      default:
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
    }
  }
}
