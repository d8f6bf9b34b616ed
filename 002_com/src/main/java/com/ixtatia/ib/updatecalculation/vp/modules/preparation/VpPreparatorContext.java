/*
 * Gives the VP preparation steps one place to reach their services. ETNE run data and ECU lists
 * come from the VP service client, and per-ECU data goes through the common ECU service client
 * looked up for each ECU. Child contexts for finlog preparation and hardware part number
 * validation are built from the same clients. It holds no state of its own beyond the three
 * clients, so every call reflects what those services hold at that moment.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class VpPreparatorContext {

  private final ICommonServiceClient commonServiceClient;

  private final IVpServiceClient vpServiceClient;

  private final IFlashServiceClient flashServiceClient;

  VpPreparatorContext(
      final ICommonServiceClient commonServiceClient,
      final IVpServiceClient vpServiceClient,
      final IFlashServiceClient flashServiceClient) {
    this.commonServiceClient = commonServiceClient;
    this.vpServiceClient = vpServiceClient;
    this.flashServiceClient = flashServiceClient;
  }

  /**
   * Read straight from the VP service client on every call; nothing is cached here.
   */
  int getEtneRunCounter() {
    return vpServiceClient.getEtneRunCounter();
  }

  List<IEcuBl> getEcusForInitialVpRequest() {
    return vpServiceClient.getEcusForInitialVpRequest();
  }

  List<IEcuBl> getEtneDependentEcus() {
    return vpServiceClient.getEtneDependentEcus();
  }

  List<IEcuBl> getEtneCurrentRunList() {
    return vpServiceClient.getEtneCurrentRunList();
  }

  String getDiogenesName(final IEcuBl ecu) {
    return getCommonEcuServiceClientFor(ecu).getDiogenesName();
  }

  /**
   * Reads the ECU context in the PRE_FLASHDATA_REQUEST status from the ECU's service client and
   * unwraps the returned result; exceptions from the read pass through to the caller.
   */
  EcuContext readEcuContextPreFlashDataRequest(final IEcuBl ecu)
      throws ControlFlowException, EcuContextException, EcuBlServiceException {
    return getCommonEcuServiceClientFor(ecu)
        .readEcuContext(EcuContextStatus.PRE_FLASHDATA_REQUEST)
        .getEcuContext();
  }

  /**
   * Stores the given context in the ECU's common data, the write-side counterpart of
   * readEcuContextPreFlashDataRequest.
   */
  void setEcuContextPreFlashdataRequest(final IEcuBl ecu, final EcuContext ecuContext) {
    final ICommonEcuServiceClient commonEcuServiceClientFor = getCommonEcuServiceClientFor(ecu);
    final IEcuDataCommon ecuDataCommon = commonEcuServiceClientFor.getEcuDataCommon();
    ecuDataCommon.setEcuContextPreFlashdataRequest(ecuContext);
  }

  //----------------------------- Factory Methods ------------------------------------------------

  VpFinlogEcusPreparationContext createVpFinlogEcusPreparationContext() {
    return new VpFinlogEcusPreparationContext(commonServiceClient, flashServiceClient,
        vpServiceClient);
  }

  VpHwPartnumberValidatorContext createVpHwPartnumberValidatorContext() {
    return new VpHwPartnumberValidatorContext(commonServiceClient);
  }

  /**
   * Returns a new future on each call, so callers never share completion or abort state.
   */
  IAbortSupportSettableFuture<Void> createAbortSupportSettableFuture() {
    return new AbortSupportSettableFuture<>();
  }

  //----------------------------- Service Methods ------------------------------------------------

  private ICommonEcuServiceClient getCommonEcuServiceClientFor(final IEcuBl ecu) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

}
