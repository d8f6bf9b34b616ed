/*
 * Turns the static-dependant-ECU module result into the next StateResult, reading only its result
 * type and its wrapped ModuleResult.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State40GatePreFlash;

/**
 * Decides what to process after initialize relevant static dependant ECUs.
 */
public class InitProgRelevantStaticDepandantEcusController implements IStateController {

  /**
   * InitProgRelevantStaticDepandantEcus module result.
   */
  private final InitProgRelevantStaticDepandantEcusModuleResult moduleResult;

  /**
   * Create the InitProgRelevantStaticDepandantEcusController.
   *
   * @param moduleResult module result
   */
  public InitProgRelevantStaticDepandantEcusController(final InitProgRelevantStaticDepandantEcusModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {
    // Only the result type State40GatePreFlash continues to the next state. Every other value,
    // including any constant added later, exits the runner with the wrapped ModuleResult, and a
    // null type throws at the switch.
    switch (moduleResult.getResultType()) {
      case State40GatePreFlash:
        return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State40GatePreFlash.class, moduleResult.getModuleResult());
      default:
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult.getModuleResult());
    }
  }

}
