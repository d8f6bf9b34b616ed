/*
 * Keeps at most one open CAN monitoring initializer, from start until stop. Repeated starts and
 * stops without a matching call do nothing beyond logging.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CanMonitoringManager {

  private static final IBProtocol logger = IBProtocol.getLogger(CanMonitoringManager.class);

  /**
   * The initializer is present from a successful start until stop, and stays empty after a failed
   * start, so start can be retried.
   */
  private Optional<CanMonitoringInitializer> openMonitoringContext = Optional.empty();
  private final CanMonitoringManagerContext context;

  public CanMonitoringManager(CanMonitoringManagerContext context) {
    this.context = context;
  }

  public void start() throws ControlFlowException, EcuBlServiceException {
    if (!openMonitoringContext.isPresent()) {
      CanMonitoringInitializerContext canInitializerContext =
          context.createCanMonitoringInitializerContext();
      try {
        openMonitoringContext = Optional.ofNullable(CanMonitoringInitializer
            .initialize(canInitializerContext));
        logger.info("CAN Monitoring successfully started into "
            + canInitializerContext.getCanMonitoringLogfile());
      } catch (CanMonitoringException e) {
        // A setup failure is logged and shown to the user instead of thrown, while
        // EcuBlServiceException still reaches the caller.
        logger.error("Could not start CANMonitoring", e);
        context.showInitializationErrorView();
      }
    } else {
      logger.info("CAN Monitoring already running.");
    }
  }

  public void stop() {
    if (openMonitoringContext.isPresent()) {
      // close undoes only what that initializer set up and then zips the log file. Calling stop
      // without a prior start does nothing.
      openMonitoringContext.get().close();
      openMonitoringContext = Optional.empty();
      logger.info("CAN Monitoring stopped.");
    }
  }

}
