/*
 * Forwards every performance logging call to the IPerformanceLoggingProvider held by the
 * BusinessLayerService. Each public method looks the service up in ServiceRegistry anew, fetches
 * its provider and passes arguments and results through unchanged. The class thus keeps no state
 * of its own and talks to whatever provider the registry yields at call time. The calculate
 * methods pass the provider's checked exceptions straight on to the caller.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.logbook.extensions.PerformanceIllegalUnitsException;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnit;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnits;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnitsException;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IPerformanceLoggingProvider;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PerformanceLoggingServiceClient implements IPerformanceLoggingServiceClient {

  @Override
  public boolean isNecessaryDataPresent() {
    return getPerformanceLoggingProvider().isNecessaryDataPresent();
  }

  @Override
  public PerformanceUnits calculatePerformanceModules()
      throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException {
    return getPerformanceLoggingProvider().calculatePerformanceModules();
  }

  @Override
  public PerformanceUnits calculatePerformanceFunctions()
      throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException {
    return getPerformanceLoggingProvider().calculatePerformanceFunctions();
  }

  @Override
  public PerformanceUnits calculatePerformanceAuthorCallBacks()
      throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException {
    return getPerformanceLoggingProvider().calculatePerformanceAuthorCallBacks();
  }

  @Override
  public PerformanceUnits calculateFlashJobUnits()
      throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException {
    return getPerformanceLoggingProvider().calculateFlashJobUnits();
  }

  @Override
  public void logPerformanceUnits(PerformanceUnits pUnits) {
    getPerformanceLoggingProvider().logPerformanceUnits(pUnits);
  }

  /**
   * The unit is passed on unchanged; how the name is formed lies with the provider.
   */
  @Override
  public String getDiogenesName(PerformanceUnit pPerformanceUnitn) {
    return getPerformanceLoggingProvider().getDiogenesName(pPerformanceUnitn);
  }

  /**
   * The entry and parent id are passed on unchanged; the add...Infos(Entry, String) methods differ
   * only in which provider method they reach.
   */
  @Override
  public void addPerformanceAsccInfos(Entry pfEntry, String pParentId) {
    getPerformanceLoggingProvider().addPerformanceAsccInfos(pfEntry, pParentId);

  }

  @Override
  public void addPerformanceDblInfos(Entry pfEntry, String pParentId) {
    getPerformanceLoggingProvider().addPerformanceDblInfos(pfEntry, pParentId);

  }

  /**
   * The flashware currently being downloaded travels as a third argument in the same forwarding
   * pattern.
   */
  @Override
  public void addPerformanceFlashJobInfos(Entry pfEntry, String pParentId,
      IFlashWare pCurrentFwForDownload) {
    getPerformanceLoggingProvider().addPerformanceFlashJobInfos(pfEntry, pParentId,
        pCurrentFwForDownload);

  }

  @Override
  public void addPerformanceFunctionInfosAndAddToMap(Entry pfEntry, String pParentId) {
    getPerformanceLoggingProvider().addPerformanceFunctionInfosAndAddToMap(pfEntry, pParentId);
  }

  @Override
  public void addPerformanceModuleInfos(PerformanceModuleType pUnitType) {
    getPerformanceLoggingProvider().addPerformanceModuleInfos(pUnitType);

  }

  /**
   * Nothing is cached: both the registry lookup and the provider fetch happen on every call, so a
   * provider replaced in the service between calls is picked up.
   */
  private IPerformanceLoggingProvider getPerformanceLoggingProvider() {
    return getBlService().getPerformanceLoggingProvider();
  }

  private BusinessLayerService getBlService() {
    // The registry is queried by class; whatever it returns is dereferenced directly in
    // getPerformanceLoggingProvider, so a registered BusinessLayerService is a precondition for
    // every method.
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

}
