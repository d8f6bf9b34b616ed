/*
 * Defines the main-machine state that creates the action sequence and runs it. buildContext makes
 * a new CreateSequenceAndRunModuleContext, and runModule hands it to CreateSequenceAndRunModule.
 * calculateStateResult then passes the typed result to CreateSequenceAndRunController, which picks
 * State70SpecialEcuHandling, State73SetCache or an exit of the runner.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModule;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleContext;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleContextBuilder;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.CreateSequenceAndRunController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Creates the action sequence and runs it.
 */
public class State60CreateSequenceAndRun
    extends AbstractMainState<CreateSequenceAndRunModuleContext, CreateSequenceAndRunModuleResult> {

  /**
   * state id.
   */
  private static final int STATE_ID = 11900;

  /**
   * Create the State60CreateSequenceAndRun.
   */
  public State60CreateSequenceAndRun() {
    super(STATE_ID);
  }

  @Override
  public CreateSequenceAndRunModuleContext buildContext() {
    return new CreateSequenceAndRunModuleContextBuilder().build();
  }

  @Override
  public CreateSequenceAndRunModuleResult runModule(final CreateSequenceAndRunModuleContext moduleContext)
      throws ControlFlowException, EcuBlServiceException {

    // A new module is built on each call, and any exception it throws reaches the caller
    // unchanged, so no StateResult is computed for that case here.
    return new CreateSequenceAndRunModule(moduleContext).run();
  }

  @Override
  public StateResult calculateStateResult(final CreateSequenceAndRunModuleResult moduleResult) {
    // The controller reads both the result category and the wrapped ModuleResult, and it forwards
    // the ModuleResult in every StateResult it builds.
    return new CreateSequenceAndRunController(moduleResult).calculate();
  }
}
