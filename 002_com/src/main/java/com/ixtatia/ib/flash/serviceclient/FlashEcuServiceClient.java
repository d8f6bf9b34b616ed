/*
 * Gives flashing code a handle bound to one ECU, which is passed to the superclass constructor and
 * then used as ecu throughout. Each method forwards to a business-layer service and passes that
 * ECU wherever the target call needs it: the FlashManager, its per-ECU FlashSoftwareEcuManager,
 * the per-ECU EcuBlService, or the India service. The class keeps no state beyond the ECU. Every
 * call looks the BusinessLayerService up in ServiceRegistry again, so it always reaches whatever
 * instance is registered at that moment. The two post-flash context getters turn a missing context
 * into an empty Optional instead of throwing.
 */
package com.ixtatia.ib.flash.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingEcuServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.Necessity;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip.EcuFlashProcessDataDoip;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.flash.manager.FlashSoftwareEcuManager;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class FlashEcuServiceClient extends TaskResultManagingEcuServiceClient<FlashTask>
    implements IFlashEcuServiceClient {
  private static final IBProtocol logger = IBProtocol.getLogger(FlashEcuServiceClient.class);

  /**
   * Package-private, so within this package only FlashServiceClient.getFlashEcuServiceClientFor
   * creates it, and it builds a new instance on every call.
   */
  FlashEcuServiceClient(IEcuBl ecu) {
    super(ecu);
  }

  @Override
  public CanMonitoringManagerForFlashing getCanMonitoring() {
    return getFlashManager().getCanMonitoringFor(ecu);
  }

  @Override
  public IEcuDataHandlerFlash getEcuDataHandlerFlash() {
    return getFlashManager().getEcuDataHandlerFlash(ecu);
  }

  @Override
  public boolean isDownloadFinished() {
    // Answered by the per-ECU software manager, not the FlashManager itself, so it reflects the
    // flashware progress of this ECU only.
    return getFlashSwManger().isDownloadFinished();
  }

  @Override
  public void doipActivation() throws AsamAccessException, ControlFlowException,
      EcuBlServiceException {
    getFlashManager().doipActivation(ecu);
  }

  @Override
  public void doipDeactivation() throws AsamAccessException, ControlFlowException,
      EcuBlServiceException {
    getFlashManager().doipDeactivation(ecu);
  }

  @Override
  public EcuFlashProcessData getEcuFlashProcessData() {
    return getFlashManager().getEcuFlashProcessData(ecu);
  }

  @Override
  public void setEcuContextFlashAfterSingleReset(EcuContext ecuContext) {
    // The context is stored on the common ECU data held by the business layer, not on the flash
    // process data used by the other setters here.
    IEcuDataCommon ecuDataCommon = getBlService().getEcuDataCommon(ecu);
    ecuDataCommon.setEcuContextFlashAfterSingleReset(ecuContext);
  }

  @Override
  public void resetActivateDoipTryIndex() {
    // Goes through getEcuFlashProcessData, the same object getTryActivateDoipIndex reads, so the
    // next read after this reset sees the reset index.
    EcuFlashProcessDataDoip ecuFlashProcessDataDoip = 
        getEcuFlashProcessData().getEcuFlashProcessDataDoip();
    ecuFlashProcessDataDoip.resetActivateDoipTryIndex();
  }

  @Override
  public void addFlashResult(FlashResult value) {
    EcuFlashProcessData ecuFlashProcessData = getEcuFlashProcessData();
    ecuFlashProcessData.addFlashResult(value);
  }

  @Override
  public int getTryActivateDoipIndex() {
    return getEcuFlashProcessData().getEcuFlashProcessDataDoip().getTryActivateDoipIndex();
  }

  @Override
  public int getMaxNumberOfFlashRetries() throws ControlFlowException {
    return getFlashManager().getMaxNumberOfFlashRetries(ecu);
  }

  @Override
  public void clearFlashResults() {
    getEcuFlashProcessData().clearFlashResults();
  }

  @Override
  public void saveFlashLoopCounter() throws ControlFlowException {
    // The try index is read through the flash data handler's flash data rather than through
    // getEcuFlashProcessData(). Whatever that index is, for example 3, is written as the India
    // flash loop counter, here 3.
    EcuFlashProcessData ecuFlashProcessData =
        getEcuDataHandlerFlash().getEcuDataFlash().getEcuFlashProcessData();
    int currentFlashTryIndex = ecuFlashProcessData.getCurrentFlashTryIndex();
    saveFlashLoopCounterToIndia(currentFlashTryIndex);
  }

  @Override
  public void resetFlashLoopCounter() throws ControlFlowException {
    // Writes 0 to the same India counter that saveFlashLoopCounter fills, so the two calls share
    // one stored value.
    saveFlashLoopCounterToIndia(0);
  }

  @Override
  public CanRunningOrder calculateCanDtcMuteOrder() throws ControlFlowException {
    return getFlashManager().calculateCanDtcMuteOrder(ecu);
  }

  @Override
  public CanRunningOrder calculateCanDtcUnmuteOrder() {
    return getFlashManager().calculateCanDtcUnmuteOrder(ecu);
  }

  @Override
  public void setCanStatus(CanStatus canStatus) {
    getFlashManager().setCanStatus(canStatus);
  }

  @Override
  public void disableEcu() {
    getFlashManager().disableEcu(ecu);
  }

  @Override
  public List<IFlashWare> getAllFlashwares() {
    return getFlashSwManger().getAllFlashwares();
  }
    
  @Override
  public List<FlashWareList> getFlashingSteps() {
    return getFlashSwManger().getFlashingSteps();
  }

  @Override
  public FlashWareList getNextFlashware() {
    return getFlashSwManger().getNextFlashware();
  }

  @Override
  public Optional<EcuContextFlashwareList> getEcuContextPostFlashFwSnrList() {
    // If the business layer throws EcuContextException, the exception is logged at debug level and
    // the result is empty. A context whose fw snr list is null also yields an empty Optional.
    try {
      EcuContext postFlashContext = getBlService().getEcuContextPostFlash(ecu);
      return Optional.ofNullable(postFlashContext.getFwSnrList());
    } catch (EcuContextException e) {
      logger.debug("No context available", e);
    }
    return Optional.empty();
  }

  @Override
  public void setProgFlashResult(IbResult ibResult) {
    // Uses the per-ECU EcuBlService, whose getEcuDataCommon takes no argument, while
    // setEcuContextFlashAfterSingleReset asks the business layer and passes the ECU.
    getEcuBlService().getEcuDataCommon().setProgFlashResult(ibResult);
  }
  
  @Override
  public void setRequiredComInterface(AsamComInterfaceType type) {
    getEcuBlService().setRequiredComInterface(type);
  }
  
  /**
   * Per-ECU business-layer service, looked up fresh on each call. It backs setProgFlashResult and
   * setRequiredComInterface.
   */
  private EcuBlService getEcuBlService() {
    return getBlService().getEcuBlService(ecu);
  }


  @Override
  public void setProgrammmingFlashLoopModeActive(boolean value)
      throws ControlFlowException {
    getIndiaBlService().setProgrammmingFlashLoopModeActive(ecu, value);
  }

  @Override
  public void reset() {
    getFlashManager().reset(ecu);
  }

  @Override
  public void setProgrammingNecessity(Necessity value) throws ControlFlowException {
    // The necessity is written through the India service's authoring access for this ECU, so
    // ControlFlowException from that lookup reaches the caller.
    getIndiaBlService().getAuthoringAccess(ecu).setProgrammingNecessity(value);
  }

  @Override
  public Optional<EcuContext> getEcuContextPostFlash() {
    try {
      // Handled like getEcuContextPostFlashFwSnrList: an EcuContextException or a null context
      // both give an empty Optional.
      EcuContext postFlashContext = getBlService().getEcuContextPostFlash(ecu);
      return Optional.ofNullable(postFlashContext);
    } catch (EcuContextException e) {
      logger.debug("No context available", e);
    }
    return Optional.empty();
  }

  /**
   * Shared by saveFlashLoopCounter and resetFlashLoopCounter; the value goes into the India data
   * of this ECU.
   */
  private void saveFlashLoopCounterToIndia(int value) throws ControlFlowException {
    getIndiaBlService().getIbIndiaData(ecu).setFlashLoopCounter(value);
  }

  /**
   * Each call obtains the manager from the FlashManager for this ECU, so the per-ECU flashware
   * state lives in the FlashManager, not here.
   */
  private FlashSoftwareEcuManager getFlashSwManger() {
    return getFlashManager().getFlashSwMangerFor(ecu);
  }

  private FlashManager getFlashManager() {
    return getBlService().getFlashManager();
  }

  private IndiaBusinessLayerService getIndiaBlService() {
    return getBlService().getIndiaBlService();
  }

  /**
   * Looked up on every call and never cached, so every helper above resolves the registered
   * service again.
   */
  private BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }
}
