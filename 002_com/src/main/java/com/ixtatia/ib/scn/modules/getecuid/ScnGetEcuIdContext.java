package com.ixtatia.ib.scn.modules.getecuid;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.LogBookService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

/**
 * Root context for the ScnGetEcuId module, which provides access to required dependencies.
 */
public class ScnGetEcuIdContext {

  /**
   * Provides access to the Aqua Logger.
   *
   * @return A reference to the AquaLogger of the AquaLoggerAccess service.
   * @see AquaLoggerAccess
   */
  public static AquaLoggerInterface aquaLogger() {
    // Resolved from the registry on every call; nothing is cached.
    return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
  }

  /**
   * Provides access to the Log Book provider.
   *
   * @return A reference to the LogBookProvider of the LogBookService.
   * @see LogBookService
   */
  public static LogBookProvider logBookProvider() {
    // Like aquaLogger(), this looks the service up anew on each call.
    return ServiceRegistry.INSTANCE.getService(LogBookService.class).getLogBookProvider();
  }

  // --------------------------------------------
  // ----- Required Services --------------------
  // --------------------------------------------

  /**
   * Provides access to the Aqua Logger for logging purpose.
   *
   * @return A reference to the AquaLogger.
   */
  public AquaLoggerInterface getAquaLogger() {
    // Delegates to the static accessor, so the instance and static forms always return the same
    // lookup.
    return aquaLogger();
  }

  /**
   * Provides access to the Log Book provider.
   *
   * @return A reference to the LogBookProvider.
   */
  public LogBookProvider getLogBookProvider() {
    // Holds no state; the instance only forwards to the static accessor.
    return logBookProvider();
  }
}
