package com.ixtatia.ib.vp.rds.reachability;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.rds.AquaReport;
import com.ixtatia.ib.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * This class can be used to check if a RDS is reachable. It is reachable if the state web service of
 * the RDS answers.
 *
 *
 */
public class RdsWsReachabilityChecker implements RdsReachabilityCheckerService {

  private static final IBProtocol logger =
      IBProtocol.getLogger(RdsWsReachabilityChecker.class);

  /**
   * Enumerator for Reachability
   *
   */
  public enum Reachability {
    /**
     * RDS is unreachable
     */
    UNREACHABLE,
    /**
     * RDS is reachable
     */
    REACHABLE,
    /**
     * RDS is not used
     */
    NOT_IN_USE;
  }



  /**
   * Creates a RDS Reachability System
   */
  public RdsWsReachabilityChecker() {
    // empty
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixtatia.ib.vp.rds.reachability.RdsReachabilityCheckerService#checkReachability(com.
   * daimler .ib.vp.rds.reachability.RdsUnreachableHandler,
   * com.ixtatia.ib.vp.rds.reachability.RdsUnreachableHandler)
   */
  @Override
  public Reachability checkReachability(final RdsUnreachableHandler errorViewHandler,
      final RdsUnreachableHandler aquaLoggignHandler) throws ControlFlowException {

    // A new configuration object and a new RdsOnlineCheck are created on every call, so nothing is
    // kept between checks.
    final RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();
    if (rdsConfiguration.useRds()) {
      final Optional<UnreachableInformation> unreachableInformation =
          new RdsOnlineCheck().doCheck();
      if (unreachableInformation.isPresent()) {
        // The Aqua handler runs first. If it throws ControlFlowException, the error view handler
        // is not called and no Reachability is returned.
        aquaLoggignHandler.process(unreachableInformation.get());
        errorViewHandler.process(unreachableInformation.get());
        return Reachability.UNREACHABLE;
      } else {
        // Only the reachable state is reported to AquaReport here. The unreachable state is left
        // to the handlers.
        AquaReport.logRdsReachable();
        return Reachability.REACHABLE;
      }
    } else {
      // With RDS switched off no online check is made.
      logger.info("RDS is not used");
      return Reachability.NOT_IN_USE;
    }
  }

  @Override
  public Reachability checkReachability() {

    final RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();
    if (rdsConfiguration.useRds()) {
      final Optional<UnreachableInformation> unreachableInformation =
          new RdsOnlineCheck().doCheck();
      // This overload calls no handler for the unreachable state.
      if (unreachableInformation.isPresent()) {
        return Reachability.UNREACHABLE;
      } else {
        AquaReport.logRdsReachable();
        return Reachability.REACHABLE;
      }
    } else {
      logger.info("RDS is not used");
      return Reachability.NOT_IN_USE;
    }
  }
}
