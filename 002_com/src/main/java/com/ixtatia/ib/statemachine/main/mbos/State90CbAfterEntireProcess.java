/*
 * Wires CbAfterEntireProcessModule into the state machine as a main state. buildContext creates a
 * CbAfterEntireProcessModuleContext with no arguments, and runModule runs the module on it.
 * calculateStateResult hands the CbAfterEntireProcessModuleResult to
 * CbAfterEntireProcessController to get the StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModule;
import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModuleContext;
import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModuleContextBuilder;
import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CbAfterEntireProcessController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State 90 Call back after Entire Process.
 */
public class State90CbAfterEntireProcess
    extends AbstractMainState<CbAfterEntireProcessModuleContext, CbAfterEntireProcessModuleResult> {

  /**
   * Identifier passed to the superclass. At 13000 it is above every other main-state id in this
   * package except the 13100 of State95FinalPing.
   */
  private static final int STATE_ID = 13000;

  public State90CbAfterEntireProcess() {
    super(STATE_ID);
  }

  @Override
  public CbAfterEntireProcessModuleContext buildContext() {
    return new CbAfterEntireProcessModuleContextBuilder().build();
  }

  @Override
  public CbAfterEntireProcessModuleResult runModule(
      CbAfterEntireProcessModuleContext moduleContext) throws ControlFlowException {
    // Only ControlFlowException is declared, so no checked EcuBlServiceException can leave this
    // step.
    return new CbAfterEntireProcessModule(moduleContext).run();
  }

  @Override
  public StateResult calculateStateResult(CbAfterEntireProcessModuleResult moduleResult) {
    return new CbAfterEntireProcessController(moduleResult).calculate();
  }
}
