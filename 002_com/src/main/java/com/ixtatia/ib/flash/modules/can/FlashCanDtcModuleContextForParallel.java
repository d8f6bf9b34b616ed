/*
 * Gives parallel CAN DTC modules one place to reach data for the whole flash: the CAN ECU agent,
 * the list of ECUs to flash, the session and the recording of task results. All of it is delegated
 * to the two service clients this object holds. build(ecuBl) derives a per-ECU
 * IFlashCanDtcModuleContext for work on one ECU. The engine uses getCanEcuAgent and getEcusToFlash
 * to decide which module result to report for each ECU.
 */
package com.ixtatia.ib.flash.modules.can;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Context for all CAN DTC muting or un-muting module types to be executed parallel to a
 * regular flash scheme. It's a decorator for {@link IFlashServiceClient} and
 * {@link ICommonServiceClient}.
 * 
 *
 */
public class FlashCanDtcModuleContextForParallel {

  private final ICommonServiceClient commonServiceClient;
  private final IFlashServiceClient flashServiceClient;

  FlashCanDtcModuleContextForParallel(ICommonServiceClient commonServiceClient,
      IFlashServiceClient flashServiceClient) {
    this.commonServiceClient = commonServiceClient;
    this.flashServiceClient = flashServiceClient;
  }

  public IFlashServiceClient getFlashServiceClient() {
    return flashServiceClient;
  }

  public IbSession getIbSession() {
    return commonServiceClient.getIbSession();
  }

  public Optional<IEcuBl> getCanEcuAgent() throws ControlFlowException {
    return flashServiceClient.getCanEcuAgent();
  }

  public List<IEcuBl> getEcusToFlash() {
    return flashServiceClient.getEcusToFlash();
  }

  public boolean isCanEcuAgentPresent() throws ControlFlowException {
    return getCanEcuAgent().isPresent();
  }

  public boolean isMinOneEcuToFlashAvailable() {
    return flashServiceClient.isMinOneEcuToFlashAvailable();
  }

  public IFlashCanDtcModuleContext build(IEcuBl ecuBl) {
    // This object's two clients are not passed on, so the per-ECU context takes its clients from
    // the builder itself.
    return new FlashCanDtcModuleContextBuilder(ecuBl).build();
  }

  public void addTaskResult(FlashTask task, TaskResult taskResult) {
    // Records a whole-task result on the overall flash service client, whereas the per-ECU context
    // records ModuleResults on one ECU's client.
    flashServiceClient.addTaskResult(task, taskResult);
  }

}
