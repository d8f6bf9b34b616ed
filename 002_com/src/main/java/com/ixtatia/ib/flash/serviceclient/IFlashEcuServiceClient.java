/*
 * Defines the per-ECU flash handle. A caller obtains one from
 * IFlashServiceClient.getFlashEcuServiceClientFor and then reads or changes flashing state for
 * that ECU without naming it again. The contract groups flashware lists and steps, DoIP activation
 * and its try index, flash results and the retry limit, and the persisted flash loop counter. It
 * also covers CAN DTC mute and unmute orders, ECU disabling and reset, and the post-flash ECU
 * context. Checked ASAM, ECU service and ControlFlowException errors are declared only on the
 * methods whose implementation calls services that raise them.
 */
package com.ixtatia.ib.flash.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.Necessity;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public interface IFlashEcuServiceClient extends ITaskResultManagingServiceClient<FlashTask> {

  CanMonitoringManagerForFlashing getCanMonitoring();

  List<IFlashWare> getAllFlashwares();
  
  List<FlashWareList> getFlashingSteps();

  IEcuDataHandlerFlash getEcuDataHandlerFlash();

  FlashWareList getNextFlashware();

  boolean isDownloadFinished();

  /**
   * In FlashEcuServiceClient, activation and deactivation both go through the FlashManager for
   * this ECU and declare the same three checked exceptions.
   */
  void doipActivation() throws AsamAccessException, ControlFlowException, EcuBlServiceException;

  void doipDeactivation() throws AsamAccessException, ControlFlowException, EcuBlServiceException;

  EcuFlashProcessData getEcuFlashProcessData();

  void setEcuContextFlashAfterSingleReset(EcuContext ecuContext);

  /**
   * Paired with getTryActivateDoipIndex: both work on the DoIP part of the same
   * EcuFlashProcessData.
   */
  void resetActivateDoipTryIndex();

  void addFlashResult(FlashResult value);

  int getTryActivateDoipIndex();

  int getMaxNumberOfFlashRetries() throws ControlFlowException;

  void clearFlashResults();

  /**
   * Writes the current flash try index as the persisted loop counter. resetFlashLoopCounter writes
   * 0 to that same counter.
   */
  void saveFlashLoopCounter() throws ControlFlowException;

  void resetFlashLoopCounter() throws ControlFlowException;

  /**
   * Only the mute order declares ControlFlowException; computing the unmute order declares no
   * checked exception.
   */
  CanRunningOrder calculateCanDtcMuteOrder() throws ControlFlowException;

  CanRunningOrder calculateCanDtcUnmuteOrder();

  void setCanStatus(CanStatus canStatus);

  void disableEcu();

  /**
   * Empty when no post-flash context is available or its fw snr list is null. A missing context is
   * not an error for the caller.
   */
  Optional<EcuContextFlashwareList> getEcuContextPostFlashFwSnrList();

  void setProgFlashResult(IbResult ibResult);

  void setRequiredComInterface(AsamComInterfaceType type);

  void reset();

  void setProgrammmingFlashLoopModeActive(boolean value) throws ControlFlowException;

  void setProgrammingNecessity(Necessity value) throws ControlFlowException;

  /**
   * Empty instead of throwing when the business layer has no post-flash context for the ECU.
   */
  Optional<EcuContext> getEcuContextPostFlash();
}
