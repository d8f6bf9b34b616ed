/*
 * Turns the pre-flash DoIP Ethernet activation outcome into the next state. calculate() switches
 * on the stored enum. PASSED continues to flashing the single ECU, and FAILED goes to the final
 * state. RETRY returns to pre-flash ECU preparation and RETRY_STEP repeats the activation state;
 * both are recorded as FAILED_IGNORE_ERROR. Any other value is logged and exits the runner.
 */
package com.ixtatia.ib.statemachine.flash.sequential.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State20PreFlashEcuPrep;
import com.ixtatia.ib.statemachine.flash.sequential.State50PreFlashDoipEthernetActivation;
import com.ixtatia.ib.statemachine.flash.sequential.State55PreFlashSingleEcu;

/**
 * Calculate statemachine stateResult based on module result.
 * 
 */
public class PreFlashDoipEthernetActivationStateController implements IStateController {
  private final PreFlashDoipEthernetActivationResult result;
  private static final IBProtocol logger =
      IBProtocol.getLogger(PreFlashDoipEthernetActivationStateController.class);

  public PreFlashDoipEthernetActivationStateController(PreFlashDoipEthernetActivationResult result) {
    this.result = result;
  }

  @Override
  public StateResult calculate() {
    StateResult stateResult = null;
    // The field is not null-checked, so a null result throws NullPointerException at this switch.
    switch (result) {
      case PASSED:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
            State55PreFlashSingleEcu.class, ModuleResultType.PASSED);
        break;
      case FAILED:
        stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE,
            new ModuleResult(ModuleResultType.FAILED));
        break;
      // Both retry paths record FAILED_IGNORE_ERROR, whereas the post-flash deactivation
      // controller records its retries as FAILED.
      case RETRY:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State20PreFlashEcuPrep.class,
            ModuleResultType.FAILED_IGNORE_ERROR);
        break;
      case RETRY_STEP:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
            State50PreFlashDoipEthernetActivation.class, ModuleResultType.FAILED_IGNORE_ERROR);
        break;
      // This default returns an exit result rather than throwing, unlike the retry-check
      // controller's default.
      default:
        logger.error("PreFlashEcuPreparation - System error");
        stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
    }

    return stateResult;
  }

}
