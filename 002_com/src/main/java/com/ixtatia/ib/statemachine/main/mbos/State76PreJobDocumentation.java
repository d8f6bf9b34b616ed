/*
 * Wires PreJobDocumentationModule into the state machine as a main state whose module result is a
 * ControlTreeResultsForEcus. buildContext writes a debug line and builds the context, and
 * runModule runs a new module on it. calculateStateResult passes the ECU results unchanged to
 * PreJobDocumentationController.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.main.modules.prejobdocumentation.PreJobDocumentationModule;
import com.ixtatia.ib.main.modules.prejobdocumentation.PreJobDocumentationModuleContext;
import com.ixtatia.ib.main.modules.prejobdocumentation.PreJobDocumentationModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.PreJobDocumentationController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State76 PreJobDocumentation.
 */
public class State76PreJobDocumentation
    extends AbstractMainState<PreJobDocumentationModuleContext, ControlTreeResultsForEcus> {

  /**
   * Static logger shared by all instances and written to only from buildContext.
   */
  private static final IBProtocol logger = IBProtocol.getLogger(State76PreJobDocumentation.class);
  private static final int STATE_ID = 12550;


  public State76PreJobDocumentation() {
    super(STATE_ID);
  }

  @Override
  public PreJobDocumentationModuleContext buildContext() {
    // Written at debug level on every context build and before the builder runs, so it shows even
    // when building fails.
    logger.debug("run () - Running callback 'Pre JobDocumentation'");
    return new PreJobDocumentationModuleContextBuilder().build();
  }

  @Override
  public ControlTreeResultsForEcus runModule(PreJobDocumentationModuleContext context)
      throws ControlFlowException {
    return new PreJobDocumentationModule(context).run();
  }

  @Override
  public StateResult calculateStateResult(ControlTreeResultsForEcus ecuResults) {
    // The controller receives the ControlTreeResultsForEcus object as is, and nothing is filtered
    // here.
    return new PreJobDocumentationController(ecuResults).calculate();
  }
}
