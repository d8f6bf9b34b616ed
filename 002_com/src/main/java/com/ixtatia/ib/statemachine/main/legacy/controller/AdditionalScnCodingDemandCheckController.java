/*
 * Maps the result of an additional SCN coding demand check to the next step. PASSED moves on to
 * State58ScnCodingMismatchCheck, FAILED stops the runner, and any other result type is logged and
 * raised as an error.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State58ScnCodingMismatchCheck;

public class AdditionalScnCodingDemandCheckController implements IStateController {

  private static final IBProtocol logger = IBProtocol.getLogger(AdditionalScnCodingDemandCheckController.class);

  private final ModuleResult moduleResult;

  public AdditionalScnCodingDemandCheckController(ModuleResult moduleResult){
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {

    // The switch reads moduleResult.getType(), so a null moduleResult fails here with a
    // NullPointerException before any branch runs.
    switch (moduleResult.getType()) {
      case PASSED:
        return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State58ScnCodingMismatchCheck.class, ModuleResultType.PASSED);
      case FAILED:
        // The incoming result object itself goes out with EXIT_RUNNER, so whatever it carries
        // stays with the failure.
        return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
      default:
        // Reached for every ModuleResultType other than PASSED and FAILED.
        logger.error("InitCodingRelevantStaticDepandantEcusController - System error");
        // The message embeds moduleResult.toString(), so the rejected result shows up in the
        // exception text.
        throw new IllegalStateException("System Error - cannot handle moduleResult = " + moduleResult.toString());
    }
  }
}
