package com.ixtatia.ib.vp.rds.reachability;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * A handler to react on an unreachable RDS Server. This is mainly used for AquaLogging and the error
 * view.
 *
 *
 */
public interface RdsUnreachableHandler {

  /**
   * process the unreachable state.
   *
   * @param info the Unreachable information. Holds information from the cause, why we think that the
   *        RDS is unreachable
   * @throws ControlFlowException if the processing interrupts the control flow
   */
  void process(UnreachableInformation info) throws ControlFlowException;
}
