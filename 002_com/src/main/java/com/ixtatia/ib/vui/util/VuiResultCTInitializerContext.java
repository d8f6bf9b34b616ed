/*
 * Supplies VuiResultCTInitializer with everything it reads or writes, delegating to the VUI, SCN,
 * flash and common service clients. Per-ECU data such as result containers, filtered flashware
 * lists and flash data containers is stored and read through the VUI client's per-ECU service
 * client. Container builders, flashware filters, invalid-state loggers and necessity modules are
 * created anew on each call rather than cached. The flash and common clients are handed to the
 * base context and used here through inherited fields, alongside inherited helpers such as
 * getDiogenesName and getAquaLogger.
 */
package com.ixtatia.ib.vui.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleBuilder;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.modules.EcuContextNotInitializedException;
import com.ixtatia.ib.vp.modules.preparation.FlashwareFilter;
import com.ixtatia.ib.vp.modules.preparation.FlashwareFilterContext;
import com.ixtatia.ib.vp.modules.preparation.FlashwareFilterContextBuilder;
import com.ixtatia.ib.vp.util.InvalidEcuStateAquaLogger;
import com.ixtatia.ib.vp.util.InvalidEcuStateAquaLoggerContext;
import com.ixtatia.ib.vp.util.ResultCTInitializerBaseContext;
import com.ixtatia.ib.vui.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.vui.serviceclient.IVuiEcuServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class VuiResultCTInitializerContext extends ResultCTInitializerBaseContext {

  private static final IBProtocol logger = IBProtocol.getLogger(VuiResultCTInitializerContext.class);
  private final IVuiServiceClient vuiServiceClient;
  private final IScnServiceClient scnServiceClient;

  public VuiResultCTInitializerContext(IVuiServiceClient vuiServiceClient,
      IFlashServiceClient flashServiceClient,
      IScnServiceClient scnServiceClient,
      ICommonServiceClient commonServiceClient) {

    // The base context is labeled with the VUI client's logging title, so vuiServiceClient is
    // dereferenced before it is stored.
    super(vuiServiceClient.getLoggingTitle(), flashServiceClient, commonServiceClient);

    this.vuiServiceClient = vuiServiceClient;
    this.scnServiceClient = scnServiceClient;
  }

  public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() {
    return vuiServiceClient.getEcusWithFlashwareUpdateCalculationResponse();
  }

  public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
    return vuiServiceClient.getEcusWithUpdateCalculationResponse();
  }

  /**
   * Builds a fresh container on every call from the ECU and the three clients. Calling it twice
   * for one ECU builds twice.
   */
  UpdateSwCalculationResultContainerEcu createUpdateCalulationResultContainerFor(IEcuBl ecu)
      throws EcuBlServiceException, ControlFlowException {
    UpdateSwCalculationResultContainerBuilderContext context = new UpdateSwCalculationResultContainerBuilderContext(ecu,
        vuiServiceClient, commonServiceClient, flashServiceClient);
    return new UpdateSwCalculationResultContainerBuilder(context).build();
  }

  /**
   * Saves the container to the ECU's VUI client first. Then, only when backend SCN data is
   * present, copies that data into the data model through the ECU's SCN client.
   */
  void saveVuiResultContainer(IEcuBl ecu, UpdateSwCalculationResultContainerEcu vuiResultContainerEcu)
      throws ControlFlowException {
    vuiServiceClient.getVuiEcuServiceClientFor(ecu).saveVuiResultContainer(vuiResultContainerEcu);

    IScnEcuServiceClient scnEcuServiceClientFor = scnServiceClient.getScnEcuServiceClientFor(ecu);

    if (vuiResultContainerEcu.getScnDataFromBackend().isPresent()) {
      IScnData scnDataFromBackend = vuiResultContainerEcu.getScnDataFromBackend().get();
      scnEcuServiceClientFor.storeScnDataToDataModel(scnDataFromBackend);
    }
  }

  /**
   * Built from a newly constructed CommonServiceClient and the VUI client, and given the logger
   * returned by getAquaLogger.
   */
  InvalidEcuStateAquaLogger getInvalidEcuStateAquaLogger(IEcuBl ecu) {
    InvalidEcuStateAquaLoggerContext context = new InvalidEcuStateAquaLoggerContext(
        ecu, new CommonServiceClient(), vuiServiceClient);
    return new InvalidEcuStateAquaLogger(context, getAquaLogger());
  }

  FlashwareUpdateCalculationResult getVuiResult(IEcuBl ecu) {
    return getVuiEcuServiceClientFor(ecu).getFlashwareUpdateCalculationResult();
  }

  /**
   * Returns the fitting flashware numbers as produced by getFwSnrAsStringRun. When the ECU has no
   * flash data container it returns "---", so the Aqua log gets a placeholder instead of a value.
   */
  String getFittingFlashware(IEcuBl ecu) {
    Optional<FlashDataContainer> flashContainerForEcu = getFlashDataContainerFor(ecu);
    if (flashContainerForEcu.isPresent()) {
      String fwSnrAsStringRun = flashContainerForEcu.get().getFittingFlashWares().getFwSnrAsStringRun();
      return fwSnrAsStringRun;
    }
    return "---";
  }

  /**
   * Works like getFittingFlashware but reads the new flashware list, with the same "---" fallback.
   */
  String getNewFlashware(IEcuBl ecu) {
    Optional<FlashDataContainer> flashContainerForEcu = getFlashDataContainerFor(ecu);
    if (flashContainerForEcu.isPresent()) {
      String fwSnrAsStringRun = flashContainerForEcu.get().getNewFlashWares().getFwSnrAsStringRun();
      return fwSnrAsStringRun;
    }
    return "---";
  }

  /**
   * Creates a new filter on each call, configured for this ECU from the common client.
   */
  FlashwareFilter getFlashwareFilter(IEcuBl ecu) {
    FlashwareFilterContext context = new FlashwareFilterContextBuilder(ecu, commonServiceClient).build();
    return new FlashwareFilter(context);
  }

  /**
   * Converts EcuContextException into EcuContextNotInitializedException carrying the ECU name.
   * VuiResultCTInitializer catches that exception and skips only the flashware filtering.
   */
  EcuContext getEcuContextForFlashwareCalculation(IEcuBl ecu) throws EcuContextNotInitializedException {
    logger.info("get EcuContext for FlashwareCalculation");
    try {
      EcuContext ecuContextPreFlash = vuiServiceClient
          .getUpdateSwCalculationEcuServiceClient(ecu)
          .getEcuContextForFlashwareCalculation();
      return ecuContextPreFlash;
    } catch (EcuContextException e) {
      throw new EcuContextNotInitializedException(
          "Ecu Context for FlashwareCalculation is not initialized! " + getDiogenesName(ecu), e);
    }
  }

  /**
   * Stores the filtered list on the ECU's VUI client, the same client that getVuiResult and
   * getFlashDataContainerFor read from.
   */
  void setFilteredFlashwareList(IEcuBl ecu, EcuContextFlashwareList filteredFlashwareListForCopyModule) {
    getVuiEcuServiceClientFor(ecu).setFilteredFlashwareList(filteredFlashwareListForCopyModule);
  }

  /**
   * Each call builds a new module, and initialize calls this once per run.
   */
  INecessityModule createNecessityModule() {
    return new NecessityModuleBuilder().build();
  }

  private Optional<FlashDataContainer> getFlashDataContainerFor(IEcuBl ecu) {
    return getVuiEcuServiceClientFor(ecu).getFlashDataContainer();
  }

  /**
   * Shared lookup of the per-ECU VUI client used by the result, flash data and filtered-list
   * accessors.
   */
  private IVuiEcuServiceClient getVuiEcuServiceClientFor(IEcuBl ecu) {
    return vuiServiceClient.getVuiEcuServiceClientFor(ecu);
  }
}
