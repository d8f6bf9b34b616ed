/*
 * Maps the outcome of the precondition checks after the VP step onto the state machine's next
 * move. The controller result, read from the module result held since construction, picks one
 * branch of a switch. Passed, ignored and abnormal outcomes go on to the pre-flashware copy state,
 * while failure, cancel, retry and any other value end the runner, each with a different module
 * result.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionControllerResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp88ExecuteCbPreFlashwareCopy;

public class CheckPreconditionPostVpStateController implements IStateController {

  private static final IBProtocol logger = IBProtocol.getLogger(CheckPreconditionPostVpStateController.class);
  
  private final CheckPreconditionModuleResult moduleResult;
  
  public CheckPreconditionPostVpStateController(CheckPreconditionModuleResult result) {
    this.moduleResult = result;
  }
  
  @Override
  public StateResult calculate() {
    CheckPreconditionControllerResult modulControllerResult = this.moduleResult.getModulControllerResult();
    
    StateResult stateResult;
    
    // A null controller result makes this switch throw NullPointerException, so only non-null
    // values reach a branch.
    switch(modulControllerResult) {
      case PASSED: 
      case IGNORE:
      case ABNORMALITY:
        // Passed, ignored and abnormal checks are all treated alike and reported as PASSED.
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp88ExecuteCbPreFlashwareCopy.class, ModuleResultType.PASSED);
      break;
    case FAILED:
      logger.error("Failed to execute precondition checks");
      // Only this branch attaches a coded error, built from the failed-precondition definition, to
      // the failed result.
      final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.PRE_FLASH_PRECON_CHECK_FAILED).build();
      ModuleResult failedResult = new ModuleResult(ModuleResultType.FAILED, ibError);
      stateResult = new StateResult(RunnerState.EXIT_RUNNER, failedResult);
      break;
    case CANCEL: 
      // A user cancel is reported as FAILED_USER_ABORT instead of a plain failure.
      stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED_USER_ABORT);
      break;
    case RETRY: 
      // Retry leaves the runner with a bare FAILED result that carries no error code.
      stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED));
      break; 
    default:  
      // The exception is not thrown; it only travels inside the FAILED_FATAL result handed back
      // with EXIT_RUNNER.
      IllegalStateException e = new IllegalStateException("System Error - cannot handle check PreconditionPostVP controller result="+modulControllerResult);
      ModuleResult errorDefaultResult = new ModuleResult(ModuleResultType.FAILED_FATAL, e);
      stateResult = new StateResult(RunnerState.EXIT_RUNNER, errorDefaultResult);
    }

    return stateResult;
  }

}
