/*
 * State variant whose run takes no arguments; getStateData builds a new StateData on each call
 * from the runtime class's simple name, its full name and getStateId().
 */
package com.ixtatia.ib.statemachine;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class AbstractStateNew extends AbstractStateBase {

  public abstract StateResult run() throws ControlFlowException;

  public StateData getStateData() {
    String stateSimpleName = this.getClass().getSimpleName();
    String stateFullName = this.getClass().getName();
    int stateId = this.getStateId();
    StateData stateData = new StateData(stateSimpleName, stateFullName, stateId);
    return stateData;
  }
}
