/*
 * Wires SpecialEcuHandlingModule into the state machine as a main state. A
 * SpecialEcuHandlingModuleContext built with no arguments is passed to a new
 * SpecialEcuHandlingModule, and SpecialEcuHandlingController turns its
 * SpecialEcuHandlingModuleResult into a StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModule;
import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModuleContext;
import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModuleContextBuilder;
import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.SpecialEcuHandlingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State70SpecialEcuHandling extends AbstractMainState<SpecialEcuHandlingModuleContext, SpecialEcuHandlingModuleResult> {

  private static final int STATE_ID = 12100;

  public State70SpecialEcuHandling() {
    super(STATE_ID);
  }

  @Override
  public SpecialEcuHandlingModuleContext buildContext() {
    // No parameters reach the builder, so nothing from this state shapes the context.
    return new SpecialEcuHandlingModuleContextBuilder().build();
  }

  @Override
  public SpecialEcuHandlingModuleResult runModule(SpecialEcuHandlingModuleContext moduleContext)
          throws ControlFlowException {
    // Only ControlFlowException is declared, so this step cannot surface a checked
    // EcuBlServiceException.
    return new SpecialEcuHandlingModule(moduleContext).run();
  }

  @Override
  public StateResult calculateStateResult(SpecialEcuHandlingModuleResult moduleResult) {
    // The controller receives the module's own result type directly, with no unwrapping.
    return new SpecialEcuHandlingController(moduleResult).calculate();
  }
}
