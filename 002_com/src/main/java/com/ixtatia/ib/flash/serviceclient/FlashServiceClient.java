/*
 * Session-wide flash client. Apart from creating per-ECU clients and UI presenters, each method
 * forwards to either the FlashManager or the task result manager. Both are reached through the
 * BusinessLayerService, which is looked up in ServiceRegistry on every call. The class has no
 * fields, so all flash state is held by the FlashManager. That state covers the ECU lists, the
 * enabled and online flags, the CAN status and monitoring, the parallel mode and the simulation
 * provider. Presenter creation takes a different route, through the GUI service of the
 * GlobalBusinessLayerService.
 */
package com.ixtatia.ib.flash.serviceclient;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.IbResultManager;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashMode;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.datacontainer.IbFlashStatus;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
import com.ixtatia.ib.flash.guis.FlashProgrammingUiContext;
import com.ixtatia.ib.flash.guis.FlashProgrammingUiContextBuilder;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleContext;
import com.ixtatia.ib.flash.util.PreFlashZkbStatus;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.google.common.collect.Multimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class FlashServiceClient extends TaskResultManagingServiceClient<FlashTask> implements
    IFlashServiceClient {

  /**
   * A new FlashEcuServiceClient is created on every call with no cache. Two calls for the same ECU
   * return distinct objects, though both delegate to the same registered services.
   */
  @Override
  public IFlashEcuServiceClient getFlashEcuServiceClientFor(IEcuBl ecuBl) {
    return new FlashEcuServiceClient(ecuBl);
  }

  @Override
  public PreFlashZkbStatus getFlashStatus() {
    return getFlashManager().getFlashStatus();
  }

  @Override
  public List<IEcuBl> getEcusToFlash() {
    return getFlashManager().getEcusToFlash();
  }

  @Override
  public List<IEcuBl> getInitialEcusToFlash() {
    return getFlashManager().getInitialEcusToFlash();
  }

  @Override
  public List<IEcuBl> getEcusWithFlashStatus(IbFlashStatus flashStatus) {
    return getFlashManager().getEcusWithFlashStatus(flashStatus);
  }

  @Override
  public List<IEcuBl> getDisabledEcus() {
    return getFlashManager().getDisabledEcus();
  }

  @Override
  public boolean isFlashParallelMode() {
    return getFlashManager().isFlashParallelMode();
  }

  @Override
  public boolean isMayUseParallelFlashMode() {
    // The interface name differs from the manager method: isMayUseParallelFlashMode maps to
    // mayUseParallelFlashMode.
    return getFlashManager().mayUseParallelFlashMode();
  }

  @Override
  public boolean isMinOneEcuToFlashAvailable() {
    return getFlashManager().isMinOneEcuToFlashAvailable();
  }

  @Override
  public boolean isEnabled() {
    return getFlashManager().isEnabled();
  }

  @Override
  public void setEnabled(boolean val) {
    getFlashManager().setEnabled(val);
  }

  @Override
  public boolean isFlashenOnline() {
    return getFlashManager().isFlashenOnline();
  }

  @Override
  public void setFlashenOnline(boolean val) {
    getFlashManager().setFlashenOnline(val);
  }

  @Override
  public Optional<FlashSimulationProvider> getFlashSimulationProvider() {
    // The simulation provider is kept in the FlashManager as its debug ini provider. An unset
    // provider comes back as an empty Optional.
    return getFlashManager().getFlashDebugIniProvider();
  }

  @Override
  public void setFlashSimulationProvider(FlashSimulationProvider val) {
    // Stores the provider through the same FlashManager slot that getFlashSimulationProvider reads
    // back.
    getFlashManager().setFlashDebugIniProvider(val);
  }

  @Override
  public Optional<IEcuBl> getCanEcuAgent() throws ControlFlowException {
    return getFlashManager().getCanEcuAgent();
  }

  @Override
  public CanStatus getCanStatus() {
    return getFlashManager().getCanStatus();
  }

  @Override
  public Collection<CanMonitoringManagerForFlashing> getCanMonitoringManagers() {
    return getFlashManager().getCanMonitoringManagers();
  }

  @Override
  public Multimap<String, String> getParaFlashDomains() {
    return getFlashManager().getParaFlashDomains();
  }

  @Override
  public void addCanMonitoringFor(IEcuBl ecuBl,
      CanMonitoringManagerForFlashing canMonitoring) {
    // The monitoring manager is registered in the FlashManager.
    // FlashEcuServiceClient.getCanMonitoring later fetches it from there for the same ECU.
    getFlashManager().addCanMonitoringFor(ecuBl, canMonitoring);
  }

  @Override
  public void addFlashResponsesToAllEcus() {
    getFlashManager().addFlashResponsesToAllEcus();
  }

  @Override
  public void addFlashStatusForEcus(IbFlashStatus ibFlashStatus) {
    getFlashManager().addFlashStatusForEcus(ibFlashStatus);
  }

  @Override
  public void addEcusToFlashRun(List<IEcuBl> ecus) {
    getFlashManager().addEcusToFlashRun(ecus);
  }

  @Override
  public void setupEcusToFlash() {
    getFlashManager().setupEcusToFlash();
  }

  @Override
  public void setFlashMode(FlashMode flashMode) {
    getFlashManager().setFlashMode(flashMode);
  }

  @Override
  public void registerEthernetShutdownHook(String diogenesName, IEcuBl ecuBl) {
    getFlashManager().registerEthernetShutdownHook(diogenesName, ecuBl);
  }

  /**
   * Delegates to the IbResultManager returned by getTaskResultProvider. The tasks, the ECU and the
   * lastResult flag are passed through unchanged.
   */
  @Override
  public boolean checkHasFailedTaskErrors(Set<? extends IIbTaskDefinition> tasks, IEcuBl ecuBl,
      boolean lastResult) {
    return getTaskResultManager().checkHasFailedTaskErrors(tasks, ecuBl, lastResult);
  }

  /**
   * Resolved through the business layer on each call, like the FlashManager, so no result manager
   * is held here.
   */
  private IbResultManager getTaskResultManager() {
    return getBlService().getTaskResultProvider();
  }

  private FlashManager getFlashManager() {
    return getBlService().getFlashManager();
  }

  private BackendBusinessLayerService getBackendBlService() {
    // Resolved through the global business-layer service rather than the per-session
    // BusinessLayerService used by the flash calls.
    return getGlobalBlService().getBackendBlService();
  }

  private GlobalBusinessLayerService getGlobalBlService() {
    // Looked up in ServiceRegistry on every call. It is the entry point for the backend and GUI
    // services.
    return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
  }

  private BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

  @Override
  public FlashProgrammingPresenter createFlashProgrammingPresenter(FlashDownloadModuleContext moduleContext)
      throws ControlFlowException {
    // The UI context is built from the download module context first, then handed to the GUI
    // service. A ControlFlowException from either step propagates to the caller.
    FlashProgrammingUiContext flashProgrammingUiContext = 
        new FlashProgrammingUiContextBuilder(moduleContext).build();
    return getGuiBlService().createFlashProgrammingPresenter(flashProgrammingUiContext);
  }
  
  /**
   * Public but not declared in IFlashServiceClient, so only callers holding the concrete
   * FlashServiceClient type can reach it.
   */
  public IGuiBlService getGuiBlService() {
    return getGlobalBlService().getGuiBlService();
  }
}
