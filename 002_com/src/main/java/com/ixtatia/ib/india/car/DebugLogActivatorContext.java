/*
 * Gathers debug-logging settings from registered services and starts debug logging through the
 * protocol manager. The file path comes from the global system settings and may throw when
 * configuration is missing. The subdirectory and delta come from the initial startup properties,
 * resolved by a lookup that logs and yields empty when a service is absent or an
 * IllegalStateException occurs, so those two getters return null instead of failing.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;

import java.util.Optional;

class DebugLogActivatorContext {

  private static final IBProtocol logger = IBProtocol.getLogger(DebugLogActivatorContext.class);
  
  public DebugLogActivatorContext() {
    // no initialization needed
  }

  public String getLoggingFilepath() throws MissingConfigurationDataException {
    return getGlobalBlService()
        .getGlobalSystemSettings()
        .getSystemXentryLoggingFilepath();
  }

  public String getLoggingPathSubDir() {
    Optional<IInitialStartupProperties> initInitialStartupProperties = getInitialstartupProperties();
    // Null when no startup properties could be obtained; each getter repeats the whole service
    // lookup rather than caching it.
    return initInitialStartupProperties.isPresent()
        ? initInitialStartupProperties.get().getLoggingPathSubDir()
        : null;
  }
  
  public String getLoggingDelta() {
    Optional<IInitialStartupProperties> initInitialStartupProperties = getInitialstartupProperties();
    return initInitialStartupProperties.isPresent()
        ? initInitialStartupProperties.get().getLoggingDelta()
        : null;
  }
  
  public void startDebugLogging(String loggingFilepath, String loggingFilepathSubDir,
      String loggingDelta) {
    // Reorders the arguments for the manager: subdirectory, then delta, then file path.
    IBProtocolManager
        .getManagerInstance()
        .startDebugLogging(loggingFilepathSubDir, loggingDelta, loggingFilepath);
  }

  private Optional<IInitialStartupProperties> getInitialstartupProperties() {
    Optional<GlobalBusinessLayerService> optionalGlobalBlService = ServiceRegistry.INSTANCE
        .getOptionalService(GlobalBusinessLayerService.class);
    if (optionalGlobalBlService.isEmpty()) {
      logger.error("Failed to get InitialStartupProperties (no GlobalBlService present)");
      return Optional.empty();
    }
    GlobalBusinessLayerService globalBlService = optionalGlobalBlService.get();
    Optional<IInitialStartupPropertiesService> optionalInitialStartupProperties = globalBlService
        .getOptionalInitialStartupProperties();
    if (optionalInitialStartupProperties.isEmpty()) {
      logger.error(
          "Failed to get InitialStartupProperties (no IInitialStartupPropertiesService present)");
      return Optional.empty();
    }
    IInitialStartupPropertiesService initialStartupPropertiesService = optionalInitialStartupProperties
        .get();
    try {
      // ofNullable turns a null properties object into empty, so callers see the same result as a
      // missing service.
      return Optional.ofNullable(initialStartupPropertiesService.getProperties());
    } catch (IllegalStateException e) {
      logger.error("Failed to get InitialStartupProperties", e);
      return Optional.empty();
    }
  }

  private GlobalBusinessLayerService getGlobalBlService() {
    return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
  }

}
