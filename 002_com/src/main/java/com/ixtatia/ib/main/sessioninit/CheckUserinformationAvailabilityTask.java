/*
 * Session-init task that aborts initialization when no UserInformationServiceAccess can be
 * obtained from the ServiceRegistry. checkPreconditions rejects a null result collector before
 * run. run only looks the service up and, if it gets null, throws an InitException carrying the
 * CheckUserinformationAvailability error definition.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;

/**
 * Check if the {@link UserInformationServiceAccess} service is available.
 *
 */
final class CheckUserinformationAvailabilityTask extends SessionInitTask {

  private final static IBProtocol logger =
          IBProtocol.getLogger(CheckUserinformationAvailabilityTask.class);
  private final InitResultCollector initResultCollector;

  /**
   * @param initResultCollector dependent service for result collection
   */
  CheckUserinformationAvailabilityTask(InitResultCollector initResultCollector) {
    super("Check and log user data");
    this.initResultCollector = initResultCollector;
  }

  @Override
  protected void checkPreconditions() {
    // Fails with the supplied IllegalArgumentException rather than a generic null-pointer error.
    Preconditions.checkNotNull(initResultCollector,
            new IllegalArgumentException("InitResultCollector must not be null"));
  }

  @Override
  protected void run() throws InitException {
    UserInformationServiceAccess userInformationService =
            ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    // A null from the registry is treated as the service being unavailable.
    if (userInformationService == null) {
      logger.warn("Throwing InitException with IbErrorCodesCentralInit.CheckUserinformationAvailability_ERROR" +
              " because userInformationService is null.");
      // The attached IbError lets the Executor decide through its workflow definition whether the
      // user may retry this task.
      throw new InitException("UserInformationService is null",
              IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.CheckUserinformationAvailability_ERROR).build());
    }
  }
}
