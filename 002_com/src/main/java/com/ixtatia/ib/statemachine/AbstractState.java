/*
 * State whose run receives the shared WorkingData and returns a StateResult, and may throw
 * ControlFlowException.
 */
package com.ixtatia.ib.statemachine;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class AbstractState extends AbstractStateBase {

  public abstract StateResult run(WorkingData workingData) throws ControlFlowException;
}
