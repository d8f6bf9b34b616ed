/*
 * Binds one ECU to the flash and common service clients so that CAN DTC mute and unmute modules
 * can work on that ECU. Order calculation, CAN status, flash results and task results all go to
 * the per-ECU flash service client, which is looked up again on each call. Agent presence and
 * flash availability are asked of the overall flash service client instead. buildCanData combines
 * both clients with a running order to build the mute data for the bound ECU.
 */
package com.ixtatia.ib.flash.modules.can;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.flash.util.can.builder.CanDataBuilder;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * CAN implementation of {@link IFlashCanDtcModuleContext}. It's encapsulated in it's own package
 * including it's {@link FlashCanDtcModuleContextBuilder}.
 * The package-private constructor prevents accidental misuse in flash scheme code.
 * 
 *
 */
public class FlashCanDtcModuleContext implements IFlashCanDtcModuleContext {

  /**
   * ECU whose per-ECU service client receives every status and result write; it is fixed for the
   * object's lifetime.
   */
  private final IEcuBl ecuBl;
  private final IFlashServiceClient flashServiceClient;
  private final ICommonServiceClient commonServiceClient;

  /**
   * Package private to prevent misuse in flash scheme code.
   * 
   * @param ecuBl
   * @param commonServiceClient
   * @param flashServiceClient
   */
  FlashCanDtcModuleContext(final IEcuBl ecuBl, ICommonServiceClient commonServiceClient,
      IFlashServiceClient flashServiceClient) {
    this.ecuBl = ecuBl;
    this.flashServiceClient = flashServiceClient;
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * Asks the overall flash service client, so the answer does not depend on the bound ECU.
   */
  public Optional<IEcuBl> getCanEcuAgent() throws ControlFlowException {
    return flashServiceClient.getCanEcuAgent();
  }

  public boolean isCanEcuAgentPresent() throws ControlFlowException {
    return getCanEcuAgent().isPresent();
  }

  public boolean isMinOneEcuToFlashAvailable() {
    return flashServiceClient.isMinOneEcuToFlashAvailable();
  }

  @Override
  public CanRunningOrder calculateCanDtcMuteOrder() throws ControlFlowException {
    return getFlashEcuServiceClient().calculateCanDtcMuteOrder();
  }
  
  @Override
  public CanRunningOrder calculateCanDtcUnmuteOrder() {
    return getFlashEcuServiceClient().calculateCanDtcUnmuteOrder();
  }

  @Override
  public void setCanStatus(CanStatus canStatus) {
    getFlashEcuServiceClient().setCanStatus(canStatus);
  }

  @Override
  public void addFlashResult(FlashResult value) {
    getFlashEcuServiceClient().addFlashResult(value);
  }
  
  @Override
  public CanMuteData buildCanData(CanRunningOrder order) throws ControlFlowException {
    // A new builder is made on each call, so apart from the bound ECU the running order is the
    // only input that changes between calls.
    return new CanDataBuilder(commonServiceClient, flashServiceClient, order).buildCanData(ecuBl);
  }

  /**
   * Looked up on every call rather than cached, so each delegating method works on whatever client
   * the flash service client returns for this ECU at that moment.
   */
  private IFlashEcuServiceClient getFlashEcuServiceClient() {
    return flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
  }

  @Override
  public void addTaskResult(FlashTask task, ModuleResult moduleResult) {
    getFlashEcuServiceClient().addTaskResult(task, moduleResult);
  }

}
