package com.ixtatia.ib.vp.rds.reachability;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface for the RdsWsReachabilityChecker.
 *
 *
 */
public interface RdsReachabilityCheckerService {

  /**
   * Additionally handles the error View and aqua logging of the unreachable state.
   *
   * @param errorViewHandler the Handler to show the error view
   * @param aquaLoggignHandler the handler to log that RDS is unreachable to
   *        Aqua
   * @return the Reachability
   * @throws ControlFlowException if one of the handlers throws it
   */
  RdsWsReachabilityChecker.Reachability checkReachability(RdsUnreachableHandler errorViewHandler,
      RdsUnreachableHandler aquaLoggignHandler) throws ControlFlowException;

  /**
   * Checks if the RDS is reachable or not.
   *
   * @return the reachability
   */
  RdsWsReachabilityChecker.Reachability checkReachability();
}
