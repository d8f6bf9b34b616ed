/*
 * Turns the ModuleResult of the CEBAS state into the next StateResult: success continues to
 * State35InitProgRelevantStaticDepandantEcus, and anything else exits the runner.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State35InitProgRelevantStaticDepandantEcus;

/**
 * Decides what to process after the CEBAS methods.
 */
public class DoCebasMethodsController implements IStateController {

  /**
   * Cebas module result.
   */
  private final ModuleResult moduleResult;

  /**
   * Create the DoCebasMethodsController.
   */
  public DoCebasMethodsController(final ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {
    final StateResult stateResult;
    // The decision uses isSuccess, not the result type that the CEBAS state compared against
    // PASSED.
    if (moduleResult.isSuccess()) {
      // On success the ModuleResult itself is not forwarded; only the PASSED type is handed on.
      stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State35InitProgRelevantStaticDepandantEcus.class,
          ModuleResultType.PASSED);
    } else {
      stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
    }
    return stateResult;
  }

}
