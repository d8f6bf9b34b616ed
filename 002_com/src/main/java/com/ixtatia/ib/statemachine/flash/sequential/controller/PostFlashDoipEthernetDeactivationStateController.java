/*
 * Turns the enum outcome of the post-flash DoIP Ethernet deactivation into the next state.
 * calculate() switches directly on the stored enum. Success and ignorable errors both go on to
 * single-CAN DTC activation and differ only in the recorded result type. Retry returns to
 * pre-flash ECU preparation, and Error_RetryStep repeats the deactivation state itself.
 * Error_Cancel goes to the final state, and any other value exits the runner.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactivationResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State20PreFlashEcuPrep;
import com.ixtatia.ib.statemachine.flash.sequential.State65PostFlashDoipEthernetDeActivation;
import com.ixtatia.ib.statemachine.flash.sequential.State67PostFlashSingleCanDtcActivation;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PostFlashDoipEthernetDeactivationStateController implements IStateController {
  private final PostFlashDoipEthernetDeactivationResult moduleResult;

  public PostFlashDoipEthernetDeactivationStateController(PostFlashDoipEthernetDeactivationResult moduleResult) {
    this.moduleResult = moduleResult;
  }

  @Override
  public StateResult calculate() {
    StateResult stateResult = null;
    // The field is not null-checked, so switching on it throws NullPointerException if the
    // constructor received null.
    switch (moduleResult) {
      case Ok:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
            State67PostFlashSingleCanDtcActivation.class, ModuleResultType.PASSED);
        break;
      case Ignore_Error:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
            State67PostFlashSingleCanDtcActivation.class,
            ModuleResultType.FAILED_IGNORE_ERROR);
        break;
      case Retry:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
            State20PreFlashEcuPrep.class, ModuleResultType.FAILED);
        break;
      // Error_RetryStep names State65, the deactivation state, so only this step is attempted
      // again rather than the whole sequence from State20.
      case Error_RetryStep:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
            State65PostFlashDoipEthernetDeActivation.class, ModuleResultType.FAILED);
        break;
      case Error_Cancel:
        stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
        break;
      // Any constant without its own case exits the runner with FAILED instead of throwing.
      default:
        stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
    }

    return stateResult;
  }

}
