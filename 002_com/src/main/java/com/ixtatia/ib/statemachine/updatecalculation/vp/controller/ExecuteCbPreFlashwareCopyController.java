/*
 * Turns the result of the pre-flashware copy module into the next state machine step. Success
 * moves on to the tidy-up state as PASSED. Otherwise the failure type decides: aborts go to the
 * final state, a plain failure ends the runner, and every other type, including an ignorable
 * error, becomes a fatal system error built by the two private helpers.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp99TidyUp;

public class ExecuteCbPreFlashwareCopyController implements IStateController {

  private final ModuleResult moduleResult;

  public ExecuteCbPreFlashwareCopyController(ModuleResult moduleResult) {
    this.moduleResult = moduleResult;
  }
  
  @Override
  public StateResult calculate() {
    
    final StateResult stateResult;
    if(moduleResult.isSuccess()) {
      stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp99TidyUp.class, ModuleResultType.PASSED);
    } else {
      ModuleResultType modulType = moduleResult.getType();
      switch(modulType) {
        case FAILED_IGNORE_ERROR : 
          // Ignoring the error has no next state defined here, so it ends as fatal, with a
          // missing-next-state note added to its message.
          stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType)+" => missing nextState!");
        break;
        case FAILED_ABORT: 
        case FAILED_USER_ABORT:
          // Aborts still pass through the final state and keep the original module result.
          stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
          break;
        case FAILED:
          stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        break;
        default: 
          stateResult = createFatalErrorStateResult(getSystemErrorMessage(modulType));
        break;
      }
    }
    
    return stateResult;
  }
  
  private String getSystemErrorMessage(ModuleResultType modulType) {
    return "System Error - cannot handle moduleResult type=" + modulType;
  }

  /**
   * The exception is created only to carry the message inside the FAILED_FATAL result; it is never
   * thrown.
   */
  private StateResult createFatalErrorStateResult(String message) {
    IllegalStateException e = new IllegalStateException(message);
    return new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
  }
}
