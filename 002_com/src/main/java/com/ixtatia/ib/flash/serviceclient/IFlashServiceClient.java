/*
 * Defines the session-wide flash client. It hands out per-ECU clients and exposes the flash run's
 * state: which ECUs are to be flashed, which are disabled, and which have a given status. It also
 * covers the enable, online and parallel mode flags, CAN status and monitoring, and the simulation
 * provider. Further members register ECUs and shutdown hooks, check task results for failed
 * errors, and create the flash programming presenter. It extends the task result managing client
 * for FlashTask.
 */
package com.ixtatia.ib.flash.serviceclient;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashMode;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.datacontainer.IbFlashStatus;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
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

public interface IFlashServiceClient extends ITaskResultManagingServiceClient<FlashTask> {

  /**
   * In FlashServiceClient each call returns a new per-ECU client, so callers should not rely on
   * identity between calls.
   */
  IFlashEcuServiceClient getFlashEcuServiceClientFor(IEcuBl ecuBl);

  /**
   * May return an empty Optional, and may throw ControlFlowException when the manager cannot
   * determine the agent.
   */
  Optional<IEcuBl> getCanEcuAgent() throws ControlFlowException;

  PreFlashZkbStatus getFlashStatus();

  List<IEcuBl> getInitialEcusToFlash();
  
  List<IEcuBl> getEcusToFlash();

  List<IEcuBl> getEcusWithFlashStatus(IbFlashStatus flashStatus);

  List<IEcuBl> getDisabledEcus();

  boolean isFlashParallelMode();

  /**
   * Implemented by FlashManager.mayUseParallelFlashMode; isFlashParallelMode reports the mode
   * itself.
   */
  boolean isMayUseParallelFlashMode();

  boolean isMinOneEcuToFlashAvailable();

  boolean isEnabled();

  void setEnabled(boolean val);

  boolean isFlashenOnline();

  void setFlashenOnline(boolean val);

  /**
   * Empty when no provider has been set through setFlashSimulationProvider.
   */
  Optional<FlashSimulationProvider> getFlashSimulationProvider();

  void setFlashSimulationProvider(FlashSimulationProvider val);

  CanStatus getCanStatus();

  Collection<CanMonitoringManagerForFlashing> getCanMonitoringManagers();

  Multimap<String, String> getParaFlashDomains();

  /**
   * Registers the monitoring that the per-ECU client's getCanMonitoring later returns for the same
   * ECU.
   */
  void addCanMonitoringFor(IEcuBl ecuBl, CanMonitoringManagerForFlashing canMonitoring);

  void addFlashResponsesToAllEcus();

  void addFlashStatusForEcus(IbFlashStatus ibFlashStatus);

  void addEcusToFlashRun(List<IEcuBl> ecus);

  void setupEcusToFlash();

  void setFlashMode(FlashMode flashMode);

  void registerEthernetShutdownHook(String diogenesName, IEcuBl ecuBl);

  /**
   * The lastResult flag is passed unchanged to the task result manager, which decides how it
   * affects the check.
   */
  boolean checkHasFailedTaskErrors(Set<? extends IIbTaskDefinition> tasks, IEcuBl ecuBl,
      boolean lastResult);

  /**
   * The UI context is built from the module context before the presenter is created.
   */
  FlashProgrammingPresenter createFlashProgrammingPresenter(FlashDownloadModuleContext moduleContext)
      throws ControlFlowException;
}
