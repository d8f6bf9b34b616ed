/*
 * Declares one operation that computes a state-machine StateResult and may throw
 * ControlFlowException.
 */
package com.ixtatia.ib.scn.modules.gateScnCoding;

import com.ixtatia.ib.statemachine.StateResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IScnGateScnCodingController {

  public abstract StateResult calculateStateResult() throws ControlFlowException;
}
