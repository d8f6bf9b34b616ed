/*
 * Gives VpFinlogEcusPreparation a per-ECU view by routing each question to the matching ECU-level
 * service client. Common ECU data and authoring flags come through the common client. Filtered
 * flashware lists, the Etne flag and the pre-flash ECU context go through the VP client. The rate
 * modules value goes to the flash client's process data. The flashware filter, rate modules
 * calculator and finlog writer are created fresh on each call, so the only state is the three
 * injected clients.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.modules.EcuContextNotInitializedException;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogEcu;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogEcuWriter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class VpFinlogEcusPreparationContext {

  private static final IBProtocol logger = IBProtocol.getLogger(VpFinlogEcusPreparationContext.class);

  private final ICommonServiceClient commonServiceClient;
  private final IFlashServiceClient flashServiceClient;
  private final IVpServiceClient vpServiceClient;

  VpFinlogEcusPreparationContext(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient, IVpServiceClient vpServiceClient) {
    this.commonServiceClient = commonServiceClient;
    this.flashServiceClient = flashServiceClient;
    this.vpServiceClient = vpServiceClient;
  }

  void setFilteredFlashwareList(IEcuBl ecu, EcuContextFlashwareList filteredFlashwareList) {
    vpServiceClient.getVpEcuServiceClientFor(ecu)
        .setFilteredFlashwareList(filteredFlashwareList);
  }

  /**
   * A new writer wraps the VP client's finlog provider on each call and receives the whole list at
   * once.
   */
  void writeFinlogEcus(List<FinlogEcu> finlogEcus) {
    new FinlogEcuWriter(vpServiceClient.getFinLogProvider())
        .writeFinlogEcus(finlogEcus);
  }

  void setFlashRateModulesValueUsedForSwUpdateRequest(
          IEcuBl ecu, FlashRateModulesValue vpRateModulesMethodValue) {
    EcuFlashProcessData ecuFlashProcessData =
            flashServiceClient.getFlashEcuServiceClientFor(ecu).getEcuFlashProcessData();
    ecuFlashProcessData.setRateModulesValueUsedForUpdateCalculationRequest(vpRateModulesMethodValue);
  }

  boolean isEtneDependent(IEcuBl ecu) {
    return vpServiceClient.getVpEcuServiceClientFor(ecu).isEtneDependent();
  }

  public String getFinLoadedFromVehicle() {
    return commonServiceClient.getFinLoadedFromVehicle();
  }

  public String getModelRange() {
    return commonServiceClient.getVehicleData().getModelRange();
  }

  /**
   * True whenever the flash service client reports it is not online; there is no other input to
   * this decision.
   */
  public boolean isFallback() {
    return !flashServiceClient.isFlashenOnline();
  }

  public AquaLoggerInterface getAquaLogger() {
    return commonServiceClient.getAquaLogger();
  }

  boolean isAuthoredProgrammingRelevant(IEcuBl ecu) {
    return getCommonEcuServiceClientFor(ecu).getEcuDataCommon().isAuthoredProgrammingRelevant();
  }

  /**
   * This and isUseZgsForSearch read India data that can throw ControlFlowException.
   * isAuthoredProgrammingRelevant and wasAddedToVehicle read common ECU data and declare no
   * checked exception.
   */
  boolean isDGDeactivation(IEcuBl ecu) throws ControlFlowException {
    return getCommonEcuServiceClientFor(ecu).getIbIndiaData().isDGDeactivation();
  }

  boolean isUseZgsForSearch(IEcuBl ecu) throws ControlFlowException {
    return getCommonEcuServiceClientFor(ecu).getIbIndiaData().isUseZgsForSearch();
  }

  boolean wasAddedToVehicle(IEcuBl ecu) {
    return getCommonEcuServiceClientFor(ecu).getEcuDataCommon().getEcuBusinessCase().wasAddedToVehicle();
  }

  String getDiogenesName(IEcuBl ecu) {
    return getCommonEcuServiceClientFor(ecu).getDiogenesName();
  }

  /**
   * Each call builds a new filter context and filter bound to this ECU, so nothing is reused
   * between ECUs or calls.
   */
  FlashwareFilter getFlashwareFilter(IEcuBl ecu) {
    FlashwareFilterContext context = new FlashwareFilterContextBuilder(ecu, commonServiceClient).build();
    return new FlashwareFilter(context);
  }

  /**
   * The context comes from the VP ECU client. An EcuContextException is rewrapped with the ECU
   * name, so callers only have to handle EcuContextNotInitializedException. Every attempt is
   * logged first.
   */
  EcuContext getEcuContextPreFlashdataRequest(IEcuBl ecu) throws EcuContextNotInitializedException {
    String diogenesName = getDiogenesName(ecu);
    logger.info(String.format("try to read PRE FLASH ECU CONTEXT for ecu %s", diogenesName));
    try {
      EcuContext ecuContextPreFlash = getUpdateSwCalculationEcuServiceClient(ecu).getEcuContextForFlashwareCalculation();
      return ecuContextPreFlash;
    } catch (EcuContextException e) {
      throw new EcuContextNotInitializedException("PRE FLASH ECU CONTEXT could not be initialized! " + diogenesName, e);
    }
  }

  /**
   * A new calculator over a new context on the common client is created per call. Its
   * ControlFlowException and EcuBlServiceException propagate unchanged.
   */
  FlashRateModulesValue calculateFlashRateModulesMethodValue(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
    return createFlashSwUpdateRateModulesCalculator().calculate(ecu);
  }

  /**
   * The builder starts from the ECU name, the pre-flash context's MbSnr and the given part
   * numbers. Reading that context here can throw EcuContextNotInitializedException.
   */
  FinlogEcu.FinlogEcuBuilder createFinLogBuilder(IEcuBl ecu, List<SoftwarePartnumber> swPartnumbers) throws EcuContextNotInitializedException {
    String diogenesName = getDiogenesName(ecu);
    String mbSnr = getEcuContextPreFlashdataRequest(ecu).getMbSnr();
    return new FinlogEcu.FinlogEcuBuilder(diogenesName, mbSnr, swPartnumbers);
  }

  private FlashSwUpdateRateModulesCalculator createFlashSwUpdateRateModulesCalculator() {
    FlashSwUpdateRateModulesCalculatorContext vpRateModulesCalculatorContext =
        new FlashSwUpdateRateModulesCalculatorContext(commonServiceClient);
    return new FlashSwUpdateRateModulesCalculator(vpRateModulesCalculatorContext);
  }

  /**
   * The VP ECU client is returned through its update calculation interface, which is enough to
   * reach getEcuContextForFlashwareCalculation.
   */
  private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
    return vpServiceClient.getVpEcuServiceClientFor(ecu);
  }

  private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }
}
