/*
 * Maps the outcome of the create-sequence-and-run step to the next StateResult. The category of
 * the module result selects the branch, and the wrapped ModuleResult is carried into whichever
 * StateResult is built.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State70SpecialEcuHandling;
import com.ixtatia.ib.statemachine.main.legacy.State73SetCache;

/**
 * Decides what to process after creating and running the sequence.
 */
public class CreateSequenceAndRunController implements IStateController {

  /**
   * SequenceAndRun module result.
   */
  private final CreateSequenceAndRunModuleResult sequenceAndRunModuleResult;

  /**
   * Create the CreateSequenceAndRunController.
   */
  public CreateSequenceAndRunController(final CreateSequenceAndRunModuleResult sequenceAndRunModuleResult) {
    this.sequenceAndRunModuleResult = sequenceAndRunModuleResult;
  }

  @Override
  public StateResult calculate() {

    // The ModuleResult is read once up front so that each branch forwards the same object.
    final ModuleResult moduleResult = sequenceAndRunModuleResult.getModuleResult();
    final StateResult stateResult;

    switch (sequenceAndRunModuleResult.getResult()) {
      case Passed:
        // Next state to Check Special Ecu Handling
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State70SpecialEcuHandling.class,
            moduleResult);
        break;
      // When actions are missing, the special ECU handling state is skipped and control goes
      // straight to State73SetCache.
      case MissingActions:
        // Next state to setCache module
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State73SetCache.class, moduleResult);
        break;
      // Both error categories end the runner instead of choosing a next state; they are separate
      // cases even though they build the same result.
      case FatalRunnerError:
        stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        break;
      case IbActionStepsCreatorError:
        stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        break;
      // Any other category throws, so a new enum constant needs its own case here; a null category
      // already fails with a NullPointerException at the switch.
      default:
        throw new IllegalStateException();
    }

    return stateResult;
  }
}
