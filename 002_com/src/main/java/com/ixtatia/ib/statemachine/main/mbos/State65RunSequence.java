/*
 * Wires ExecuteSequenceModuleMbos into the state machine as a main state. buildContext creates an
 * ExecuteSequenceModuleContext with no arguments, runModule executes it through
 * ExecuteSequenceModuleMbos, and calculateStateResult passes the typed ExecuteSequenceModuleResult
 * to State65RunSequenceController.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleContext;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleContextBuilder;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleMbos;
import com.ixtatia.ib.main.modules.sequenceexecution.ExecuteSequenceModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State65RunSequenceController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State65RunSequence extends AbstractMainState<ExecuteSequenceModuleContext, ExecuteSequenceModuleResult> {

  private static final int STATE_ID = 12000;

  public State65RunSequence() {
    super(STATE_ID);
  }

  @Override
  public ExecuteSequenceModuleContext buildContext() {
    return new ExecuteSequenceModuleContextBuilder().build();
  }

  @Override
  public ExecuteSequenceModuleResult runModule(ExecuteSequenceModuleContext moduleContext)
          throws ControlFlowException, EcuBlServiceException {
    // ControlFlowException and EcuBlServiceException from the module reach the caller unchanged,
    // because nothing is caught here.
    return new ExecuteSequenceModuleMbos(moduleContext).run();
  }

  @Override
  public StateResult calculateStateResult(ExecuteSequenceModuleResult moduleResult) {
    // The result type is ExecuteSequenceModuleResult rather than the generic ModuleResult, so the
    // controller receives the sequence-specific result directly.
    StateResult stateResult = new State65RunSequenceController(moduleResult).calculate();
    return stateResult;
  }
}
