/*
 * Gives the result-view code one place to read per-ECU and session data for the update software
 * calculation. It holds two session-level service clients. For each ECU-specific question it asks
 * one of them for that ECU's own service client and delegates to it, so no per-ECU client is kept
 * here. Optional values are turned into null, and the SW update instruction response is reached by
 * casting the update calculation client.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class UpdateSwCalcResultViewEcuInfoModelBuilderContext {

  private final ICommonServiceClient commonServiceClient;
  /**
   * Wildcard-typed so any update calculation client can be passed; it must also implement
   * ITsServiceClient for getSwUpdateInstructionResponse to work.
   */
  private final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient;

  public UpdateSwCalcResultViewEcuInfoModelBuilderContext(ICommonServiceClient commonServiceClient,
      IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient) {
    this.commonServiceClient = commonServiceClient;
    this.updateSwCalcServiceClient = updateSwCalcServiceClient;
  }

  public List<IEcuBl> getRelevantEcus() {
    return updateSwCalcServiceClient.getRelevantEcus();
  }

  String getEcuNameLong(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getEcuNameLong();
  }

  boolean isToolAndProgrammingForToolDisabled(IEcuBl ecu) {
    return getUpdateSwCalculationEcuServiceClient(ecu).isToolAndProgrammingForToolDisabled();
  }

  FlashwareUpdateCalculationResult getFlashwareUpdateCalcResult(IEcuBl ecu) {
    return getUpdateSwCalculationEcuServiceClient(ecu).getFlashwareUpdateCalculationResult();
  }

  /**
   * An absent value from the ECU client becomes null, so callers must check for null rather than
   * an empty string; getFwSnrAsStringGui behaves the same way.
   */
  String getMbSnr(IEcuBl ecu) {
    return getUpdateSwCalculationEcuServiceClient(ecu).getMbSnr().orElse(null);
  }

  String getFwSnrAsStringGui(IEcuBl ecu) {
    return getUpdateSwCalculationEcuServiceClient(ecu).getFwSnrAsStringGui().orElse(null);
  }
  
  boolean isInUnfinishedState(IEcuBl ecu) throws ControlFlowException, EcuContextException {
    return getCommonEcuServiceClient(ecu).isInUnfinishedState();
  }

  /**
   * Precondition: the ECU's client must hold a flash data container, because Optional.get throws
   * NoSuchElementException when it is empty.
   */
  EcuFlashDataContainer getFlashDataContainer(IEcuBl ecu) {
    return getUpdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer().get();
  }

  List<MappedCommonSymptom> getSymptoms(IEcuBl ecu) {
    return getUpdateSwCalculationEcuServiceClient(ecu).getSymptoms();
  }

  boolean isMbos() {
    return commonServiceClient.isMbos();
  }
  
  /**
   * The cast throws ClassCastException unless the client passed to the constructor also implements
   * ITsServiceClient.
   */
  public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
    return ((ITsServiceClient)updateSwCalcServiceClient).getSwUpdateInstructionResponse();
  }

  String getDiogenesName(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getDiogenesName();
  }

  // helper
  private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(
      IEcuBl ecu) {
    // The ECU client is looked up again on each call rather than stored.
    return updateSwCalcServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
  }


  private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

}
