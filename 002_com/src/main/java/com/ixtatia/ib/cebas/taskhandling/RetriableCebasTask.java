package com.ixtatia.ib.cebas.taskhandling;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * call may run more than once per executor run. Only CebasTaskException leads to retry handling;
 * ControlFlowException passes straight out.
 */
public interface RetriableCebasTask<ReturnType> {

  /**
   * @return the object to pass
   * @throws {@link CebasTaskException} to make a retry possible
   */
  ReturnType call() throws CebasTaskException, ControlFlowException;

  /**
   * id of task
   * @return enum id
   */
  CebasTaskKey getTaskId();
}
