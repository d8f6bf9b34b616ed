/*
 * Binds one ECU to the common and flash service clients and gives the after-all read step its
 * per-ECU operations. These are reading the ECU context, storing it as the post-flash context,
 * recording flash and task results, and making sure the ECU is usable. Each operation goes through
 * the client that belongs to ecuBl. Only isMinOneEcuToFlashAvailable looks beyond this ECU.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module context for reading the ecu context after flashing
 */
public class PostFlashReadEcuModuleContext {

  private final ICommonServiceClient commonServiceClient;
  private final IFlashServiceClient flashServiceClient;

  private final IEcuBl ecuBl;

  /**
   * Package-private, so only code in this package can create it; the three references are kept
   * exactly as passed.
   */
  PostFlashReadEcuModuleContext(IEcuBl ecuBl, ICommonServiceClient commonServiceClient,
          IFlashServiceClient flashServiceClient) {
    this.commonServiceClient = commonServiceClient;
    this.flashServiceClient = flashServiceClient;
    this.ecuBl = ecuBl;
  }

  EcuContextResult readEcuContextSync(EcuContextStatus ecuStatus) throws ControlFlowException, EcuContextException,
          EcuBlServiceException {
    // The status tells the ECU's common client which context to read; any exception it throws
    // reaches the caller unchanged.
    return commonServiceClient.getCommonEcuServiceClientFor(ecuBl).readEcuContext(ecuStatus);
  }

  void storeContextForEcu(EcuContext ecuContext) {
    // Stores into the ECU's common data slot for the post-flash context, unlike the single-reset
    // step, which stores through the flash ECU client.
    IEcuDataCommon ecuDataCommon = commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getEcuDataCommon();
    ecuDataCommon.setEcuContextPostFlash(ecuContext);
  }

  void addErrorFlashResult(FlashResult flashResult) {
    EcuFlashProcessData ecuFlashProcessData = getFlashEcuServiceClient().getEcuFlashProcessData();
    ecuFlashProcessData.addFlashResult(flashResult);
  }

  void ensureEcuUsable() throws EcuUtilityException, ControlFlowException {
    // A new EcuUtility is built around the shared utility context on every call; failures surface
    // as EcuUtilityException or ControlFlowException.
    EcuUtilityContext ecuUtilityContext = commonServiceClient.getEcuUtilityContext();
    new EcuUtility(ecuUtilityContext).ensureEcuUsable(ecuBl);
  }

  public boolean isMinOneEcuToFlashAvailable() {
    // Not limited to this ECU: the answer comes from the flash service client for the whole run.
    return flashServiceClient.isMinOneEcuToFlashAvailable();
  }

  public String getDiogenesName() {
    return getCommonEcuServiceClient().getDiogenesName();
  }

  public String getEcutoString() {
  	return ecuBl.toString();
  }

  void addTaskResult(FlashTask task, ModuleResult moduleResult) {
    getFlashEcuServiceClient().addTaskResult(task, moduleResult);
  }

  /**
   * Looked up anew on each call, so every flash-side method acts on whatever client the service
   * returns for ecuBl at that moment.
   */
  private IFlashEcuServiceClient getFlashEcuServiceClient() {
    return flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
  }

  private ICommonEcuServiceClient getCommonEcuServiceClient() {
    return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
  }

}
