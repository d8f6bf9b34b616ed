/*
 * Wires FinalPingModule into the state machine as a main state, like
 * State78PreJobDocumentationFinalPing but building the module with an extra true argument. The
 * module's return value is dropped and null is returned as the ModuleResult.
 * State95FinalPingController computes the StateResult with no input.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.finalping.FinalPingModule;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContext;
import com.ixtatia.ib.main.modules.finalping.FinalPingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State95FinalPingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State95FinalPing extends AbstractMainState<FinalPingModuleContext,
    ModuleResult> {

  private static final int STATE_ID = 13100;

  public State95FinalPing() {
    super(STATE_ID);
  }

  @Override
  public FinalPingModuleContext buildContext() {
    return (new FinalPingModuleContextBuilder()).build();
  }

  @Override
  public ModuleResult runModule(FinalPingModuleContext moduleContext) throws ControlFlowException {
    (new FinalPingModule(moduleContext, true)).run();
    // Always null, so calculateStateResult gets no module result, and the controller is built
    // without one.
    return null;
  }

  @Override
  public StateResult calculateStateResult(ModuleResult ecuResults) {
    return (new State95FinalPingController()).calculate();
  }
}
