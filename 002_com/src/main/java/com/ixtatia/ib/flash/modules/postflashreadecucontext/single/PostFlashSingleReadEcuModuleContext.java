/*
 * Ties one ECU to the common and flash service clients for the single-reset read step. It reads
 * the ECU context through that ECU's common client. Storing the context and recording task results
 * go through the ECU's flash client, which is looked up again on every call.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.single;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module context for reading the ecu context after a single reset
 */
public class PostFlashSingleReadEcuModuleContext {

  private final IEcuBl ecu;

  private final IFlashServiceClient flashServiceClient;
  private final ICommonServiceClient commonServiceClient;

  /**
   * Package-private; the builder in this package creates it with the ECU and both clients.
   */
  PostFlashSingleReadEcuModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
          IFlashServiceClient flashServiceClient) {
    this.ecu = ecu;
    this.commonServiceClient = commonServiceClient;
    this.flashServiceClient = flashServiceClient;
  }

  EcuContextResult readEcuContextSync(EcuContextStatus ecuStatus) throws ControlFlowException, EcuContextException,
          EcuBlServiceException {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu).readEcuContext(ecuStatus);
  }

  void storeContextToEcu(EcuContext ecuContext) {
    // Stored as the flash-after-single-reset context on the flash ECU client, separate from the
    // post-flash context the after-all step keeps in the common ECU data.
    getFlashEcuServiceClient().setEcuContextFlashAfterSingleReset(ecuContext);
  }

  public boolean isMinOneEcuToFlashAvailable() {
    // Answers for the whole run, not just this ECU.
    return flashServiceClient.isMinOneEcuToFlashAvailable();
  }

  void addTaskResult(FlashTask task, ModuleResult moduleResult) {
    getFlashEcuServiceClient().addTaskResult(task, moduleResult);
  }

  private IFlashEcuServiceClient getFlashEcuServiceClient() {
    return flashServiceClient.getFlashEcuServiceClientFor(ecu);
  }
}
