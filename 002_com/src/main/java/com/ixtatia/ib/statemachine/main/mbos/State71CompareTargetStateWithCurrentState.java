/*
 * Wires CompareTargetStateWithCurrentStateModule into the state machine as a main state. A context
 * from CompareTargetStateWithCurrentStateContextBuilder, built with no arguments, is run through a
 * new module instance. State71CompareTargetStateWithCurrentStateController then turns the plain
 * ModuleResult into a StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareTargetStateWithCurrentStateContextBuilder;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareTargetStateWithCurrentStateModule;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareTargetStateWithCurrentStateModuleContext;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State71CompareTargetStateWithCurrentStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State71CompareTargetStateWithCurrentState
    extends AbstractMainState<CompareTargetStateWithCurrentStateModuleContext, ModuleResult> {

  /**
   * Handed to AbstractMainState in the constructor and read nowhere else in this class.
   */
  private static final int STATE_ID = 12150;

  public State71CompareTargetStateWithCurrentState() {
    super(STATE_ID);
  }

  @Override
  public CompareTargetStateWithCurrentStateModuleContext buildContext() {
    // The builder's class name has no Module part, but it still returns a
    // CompareTargetStateWithCurrentStateModuleContext.
    return new CompareTargetStateWithCurrentStateContextBuilder().build();
  }

  @Override
  public ModuleResult runModule(CompareTargetStateWithCurrentStateModuleContext moduleContext)
      throws ControlFlowException {
    // A new module instance is created on each call and is dropped once run returns its
    // ModuleResult.
    return new CompareTargetStateWithCurrentStateModule(moduleContext).run();
  }

  @Override
  public StateResult calculateStateResult(ModuleResult moduleResult) {
    return new State71CompareTargetStateWithCurrentStateController(moduleResult).calculate();
  }

}
