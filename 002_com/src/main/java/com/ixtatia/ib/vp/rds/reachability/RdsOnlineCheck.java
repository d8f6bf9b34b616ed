package com.ixtatia.ib.vp.rds.reachability;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.rds.service.RdsState;
import com.ixtatia.ib.vp.rds.service.RdsWS;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceNotFoundException;

import java.util.Optional;

/**
 * This class offers methods to check if the RDS is online or not. For Online
 * check we are using the state method of the RDS Server. If we get an answer the
 * RDS is online, if not it is unreachable.
 *
 *
 */
public class RdsOnlineCheck {

  private static final IBProtocol logger = IBProtocol.getLogger(RdsOnlineCheck.class);
  private final RdsWS service;

  /**
   * Looks up the RdsWS in the ServiceRegistry once, when this check is constructed.
   */
  public RdsOnlineCheck() {
    this(ServiceRegistry.INSTANCE.getService(RdsWS.class));
  }

  public RdsOnlineCheck(final RdsWS service) {
    this.service = service;
  }

  /**
   * Performs an online check for the RDS Server.
   *
   * @return Optional filled with UnreachableInformation if the server is not
   *         reachable, otherwise empty.
   */
  public Optional<UnreachableInformation> doCheck() {

    logger.info("Checking if the RDS Server is reachable, by calling the 'retusState' web service.");
    try {
      final RdsState rdsState = this.service.getRdsState();
      // Any answer means reachable, even with an invalid start key; that case is only logged.
      if (!rdsState.isValidStartKey()) {
        logger.error("We have an invalid StartKey! -> " + rdsState);
      }
      logger.info("RDS is reachable.");
      return Optional.empty();
    } catch (RdsWebServiceNotFoundException | RdsWebServiceException e) {
      // Only these two checked web service exceptions count as unreachable; unchecked exceptions
      // from the call reach the caller.
      logger.info("RDS is unreachable.", e);
      return Optional.of(new UnreachableInformation(e));
    }
  }


}
