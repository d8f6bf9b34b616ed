package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State21PostExchangePing;

/**
 * Turns a control tree result from the ignition-on check after an exchange into the next step.
 * PASSED goes on to State21PostExchangePing, and every other result type goes to
 * StandardErrorControllerGlobalCB, which builds the state result.
 */
public class CheckIgnitionOnAfterExchangeController implements IStateController{

  private final ControlTreeResult ctResult;

  public CheckIgnitionOnAfterExchangeController(ControlTreeResult ctResult){
    this.ctResult = ctResult;
  }

  @Override
  public StateResult calculate() {
    return processResult();
  }

  private StateResult processResult() {
    // A null ctResult fails here; a null result type fails at the switch below.
    ControlTreeResultType resultType = ctResult.getResultType();
    StateResult stateResult;
    switch(resultType){
      case PASSED:
        stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State21PostExchangePing.class, ModuleResultType.PASSED);
        break;
      default:
        // The whole ControlTreeResult is passed on, not only its type, so the error controller can
        // work from all of it.
        stateResult = new StandardErrorControllerGlobalCB().calculateStateResult(ctResult);
        break;
    }
    return stateResult;
  }
}
